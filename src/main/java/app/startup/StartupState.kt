package app.startup

import app.auth.state.Resource
import app.model.AppLaunch
import app.model.EmergencyData
import ui.core.MviState

/**
 * State of the start-up screen: the launch info and the emergency info that the start loads.
 */
internal data class StartupState(
    val appLaunch: Resource<AppLaunch> = Resource.Empty,
    val emergencyInfo: Resource<List<EmergencyData>> = Resource.Empty,
    val isReLoading: Boolean = false,
) : MviState {
    /**
     * True when either load has failed; the screen then shows its error view.
     */
    val isLoading: Boolean
        get() = appLaunch is Resource.Failure || emergencyInfo is Resource.Failure
}
