/*
 * Lists the inputs the code-display screen reacts to: initialization, resume, dismissal, an error
 * to show, and clock ticks carrying the current time.
 */
package app.codedisplay

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

sealed class CodeDisplayEvent : AuthStoreEvent {
    object Initialized : CodeDisplayEvent()
    data class OnTick(val currentTime: Long) : CodeDisplayEvent()
    object Resumed : CodeDisplayEvent()
    object Dismissed : CodeDisplayEvent()
    data class ShowErrorScreen(val appError: ServiceError) : CodeDisplayEvent()
}
