/*
 * Effects the use-terms flows send: a transition carrying the resolved login screen, or an error
 * dialog with its source intent.
 */
package login.jsecure.useterms

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class UseTermsEffect {

    data class TransitionNextScreen(val loginScreenType: Resource<LoginScreen>) : UseTermsEffect()

    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: UseTermsIntent) : UseTermsEffect()
}
