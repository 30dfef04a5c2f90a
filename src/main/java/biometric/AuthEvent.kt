/*
 * Events the biometric screen feeds to the store; OnLocked and DismissDialog carry the
 * ServiceError behind them.
 */
package biometric

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

sealed class AuthEvent : AuthStoreEvent {
    object Start : AuthEvent()
    object Dismiss : AuthEvent()
    object Retry : AuthEvent()
    object Succeeded : AuthEvent()
    object Cancelled : AuthEvent()

    data class OnLocked(val biometricsError: ServiceError.Pending) : AuthEvent()
    data class DismissDialog(val sourceError: ServiceError) : AuthEvent()
}
