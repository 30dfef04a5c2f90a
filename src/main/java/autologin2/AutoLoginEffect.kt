/*
 * One-off auto-login outcomes: open a resolved next screen, or show an error dialog paired with
 * the event that triggered it.
 */
package autologin2

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class AutoLoginEffect {
    data class StartScreen(val screenType: Resource<LoginScreen>) : AutoLoginEffect()
    data class ShowDialog(val appError: ServiceError, val sourceEvent: AutoLoginEvent) :
        AutoLoginEffect()
}
