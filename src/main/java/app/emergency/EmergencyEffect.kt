/*
 * Effects for the emergency screen: opening a start screen, or showing an error dialog that
 * carries the event it came from.
 */
package app.emergency

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.StartupScreen

sealed class EmergencyEffect {

    data class StartScreen(val screenType: Resource<StartupScreen>) : EmergencyEffect()

    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: EmergencyEvent
    ) : EmergencyEffect()
}
