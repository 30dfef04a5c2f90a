/*
 * Screen state: toggle value, default true, and transparent-loading flag, default false.
 */
package elredor

import ui.core.MviState

data class State(
    val pushNotificationEnabled: Boolean = true,
    val isTransparentLoading: Boolean = false,
) : MviState
