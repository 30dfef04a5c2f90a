/*
 * Screen state with two push IDs, empty until OnReceivedPushId sets them.
 */
package app.ui.notification

import ui.core.MviState

data class NotificationPermissionState(
    val pushId: String = "",
    val cardSelfPushId: String = "",
) : MviState {

    override fun toString(): String = "State(pushId=$pushId, cardSelfPushId=$cardSelfPushId)"
}
