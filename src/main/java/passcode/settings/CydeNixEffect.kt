/*
 * One-off effects sent alongside state updates: loading, completion, the next login screen to
 * show, or an error dialog carrying the triggering event.
 */
package passcode.settings

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError

sealed class CydeNixEffect {
    object Loading : CydeNixEffect()

    data class ProcessNextScreenStep(
        val loginScreenType: Resource<LoginScreen>
    ) : CydeNixEffect()

    object Completed : CydeNixEffect()

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: CydeNixEvent
    ) : CydeNixEffect()
}
