/*
 * Builds and emits the next State for a LoadScreen event, taking one of two branches by
 * beforeLogin.
 */
package app.emergency

import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

suspend fun handleLoadScreenCoroutine(
    collector: FlowCollector<State>,
    loadScreen: EmergencyEvent.LoadScreen,
    state: State,
    processor: EmergencyInfoStateProcessor
) {

    // After login the passed list is shown as is; before login it is fetched.
    if (!loadScreen.beforeLogin) {
        val newState = state.copy(
            beforeLogin = false,
            emergencyInfo = Resource.Success(loadScreen.emergencyInfo)
        )
        collector.emit(newState)
        // Returning here stops the after-login branch from also emitting the Empty state and
        // calling getEmergencyInfo.
        return
    }

    val newState = state.copy(
        beforeLogin = true, emergencyInfo = Resource.Empty
    )

    // The Empty state is passed to EmitState with a true flag, and processor.getEmergencyInfo is
    // chained after it through then.
    EmitState.of(collector, newState, true).then(processor::getEmergencyInfo)
}
