/*
 * Immutable state of the emergency screen; emergencyInfo starts Empty while updateReadInformation
 * starts as Success(Unit).
 */
package app.emergency

import app.auth.state.Resource
import app.model.EmergencyData
import ui.core.MviState

data class State(
    val beforeLogin: Boolean = false,
    val emergencyInfo: Resource<List<EmergencyData>> = Resource.Empty,
    val updateReadInformation: Resource<Unit> = Resource.Success(Unit)
) : MviState
