/*
 * Screen state; operationRecord starts Empty until the tracking handler stores the registerDevice
 * result.
 */
package app.biometric.logic

import app.auth.state.Resource
import ui.core.MviState

data class State(
    val dorleRixAuth: Resource<Unit> = Resource.Success(Unit),
    val operationRecord: Resource<Unit> = Resource.Empty,
) : MviState
