package app.codedisplay

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

//------------------------------------------------------------------------------
// 1. Handle LoadScreen Flow
//------------------------------------------------------------------------------
internal suspend fun FlowCollector<CodeDisplayState>.handleLoadScreenFlow(
    processor: CodeDisplayStateProcessor,
    currentState: CodeDisplayState
) {
    // Decrements the idling resource before emitting; tests waiting on it treat this load as
    // finished.
    processor.idlingResource.decrement()
    // Resets only issuer status; the codes and loginAuth already shown stay put.
    emit(currentState.copy(issuerStatus = Resource.Empty))
}
