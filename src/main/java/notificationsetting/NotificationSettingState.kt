/*
 * Screen state: the notification groups to show, already filtered.
 */
package notificationsetting

import ui.core.MviState

data class State(
    val notificationItems: List<NotificationItem>,
): MviState
