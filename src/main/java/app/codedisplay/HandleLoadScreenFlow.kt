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
    // Counts the load as busy until the completion handler decrements it.
    processor.idlingResource.increment()
    // Resets only issuer status; the codes and loginAuth already shown stay put.
    emit(currentState.copy(issuerStatus = Resource.Empty))
}
