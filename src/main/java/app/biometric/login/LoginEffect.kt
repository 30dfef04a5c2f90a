/*
 * One-time outcomes sent over a channel: start a screen, go home or to the fallback login, or show
 * a dialog that pairs an error with the action that triggered it.
 */
package app.biometric.login

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class LoginEffect {
    data class StartScreen(val screenType: Resource<LoginScreen>) : LoginEffect()
    object NavigateFallbackLogin : LoginEffect()
    object NavigateHome : LoginEffect()
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: BiometricLoginAction
    ) : LoginEffect()
}
