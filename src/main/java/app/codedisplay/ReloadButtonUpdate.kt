package app.codedisplay

import app.auth.state.Resource

/**
 * Handles the ReloadButtonTapped event by incrementing the idling resource and resetting the issuance status.
 * Corresponds to: handleReloadButtonTapped in CodeDisplayStateProcessor.kt
 */
internal suspend fun reloadButtonUpdate(
    processor: CodeDisplayStateProcessor,
    state: CodeDisplayState,
    collector: kotlinx.coroutines.flow.FlowCollector<CodeDisplayState>
) {
    // Increments here before the loader runs; the matching decrement is in the Initialized
    // completion handler.
    processor.idlingResource.increment()
    // Resetting to Empty stops a stale Success2 from satisfying the dismiss check during reload.
    collector.emit(state.copy(issuerStatus = Resource.Empty))
}
