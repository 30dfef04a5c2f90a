/*
 * One-off outcomes of the login settings screen: a next-screen result, an error dialog that
 * carries the event it came from, or nothing.
 */
package app.login.menu

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class LoginSettingsEffect {
    object Empty : LoginSettingsEffect()
    data class ProcessNextScreenStep(
        val loginScreenType: Resource<LoginScreen>
    ) : LoginSettingsEffect()

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: LoginSettingsEvent
    ) : LoginSettingsEffect()
}
