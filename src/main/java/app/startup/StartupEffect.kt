package app.startup

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.StartupScreen
import ui.core.AuthStoreEvent

/**
 * One-off outputs of the start-up screen.
 */
internal sealed class StartupEffect {
    /**
     * The screen the start resolved; a failure in it is shown as an error on the way.
     */
    data class HandleAuthError(val error: Resource<StartupScreen>) : StartupEffect()

    /**
     * A load failed; [detail] is the event to send again on retry.
     */
    data class ShowNetworkError(val error: ServiceError, val detail: AuthStoreEvent) : StartupEffect()
}
