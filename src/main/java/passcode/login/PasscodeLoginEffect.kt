/*
 * One-shot outputs of the passcode login screen: no effect, starting a screen from a
 * Resource<LoginScreen>, or a dialog for a ServiceError with its source event.
 */
package passcode.login

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class PasscodeLoginEffect {

    object NoEffect : PasscodeLoginEffect()

    data class StartScreen(
        val screenType: Resource<LoginScreen>
    ) : PasscodeLoginEffect()

    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: PasscodeLoginEvent
    ) : PasscodeLoginEffect()
}
