/*
 * Defines the effects the login flow sends out: an error dialog that keeps the event that
 * triggered it, a screen to start, an analytics screen id, and a dismissal.
 */
package app.login.state

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class LoginEffect {
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: LoginEvent
    ) : LoginEffect()

    data class StartScreen(
        val screenType: Resource<LoginScreen>
    ) : LoginEffect()

    data class SendTrackState(
        val screenId: DeviceInfoSource
    ) : LoginEffect()

    object Dismiss : LoginEffect()
}
