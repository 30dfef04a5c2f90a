/*
 * Routes the activation request to ActivateEkycStep, which writes its states to the collector.
 */
package app.ekyc.select2

import kotlinx.coroutines.flow.FlowCollector

/**
 * After the SDK's activation: asks the server for the eKYC authentication result and keeps it in
 * the state.
 */
object EkycActivateRequestHandler {
    /**
     * The processor makes the server call, and the step emits the result.
     */
    suspend fun handleEkycActivateRequest(
        collector: FlowCollector<SelectionState>,
        state: SelectionState,
        processor: DocumentSelectionProcessor,
    ) = ActivateEkycStep(state, processor)(collector)
}
