/*
 * One-off effects sent to the screen: opening a login screen, or showing an error dialog tied to
 * the event that caused it.
 */
package torvetro

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class TorveTroAction {

    data class StartScreen(val screenType: Resource<LoginScreen>) : TorveTroAction()

    data class ShowDialog(val appError: ServiceError, val sourceEvent: TorveTroEvent) :
        TorveTroAction()
}
