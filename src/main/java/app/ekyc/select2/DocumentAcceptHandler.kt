/*
 * Runs the accept flow as numbered steps. Step 2 runs on its own and returns a state. Step 3 emits
 * into the screen's collector. Steps 4 and 5 then act only through effects.
 */
package app.ekyc.select2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.ServiceError

/**
 * The accept button's steps: reset the results (step 2), fetch the eKYC token (step 3), then start
 * the eKYC with it or show the token error (step 4) and close the popup (step 5).
 */
object DocumentAcceptHandler {

    suspend fun handleAcceptStart(state: SelectionState): SelectionState {
        var started = state
        // The collector keeps only the last state step 2 emits. If it emits nothing, the input
        // state is returned unchanged.
        AcceptClickedStep2(state)(FlowCollector { started = it })
        return started
    }

    /**
     * Step 3's states go straight into the screen's collector.
     */
    suspend fun handleAccept(
        collector: FlowCollector<SelectionState>,
        processor: DocumentSelectionProcessor,
        state: SelectionState,
    ) = AcceptClickedStep3(processor, state)(collector)

    suspend fun handleAcceptComplete(state: SelectionState, latest: SelectionState, effects: Channel<ScreenEffect>) {
        // Step 4 reads latest, the state after step 3, to choose between starting the eKYC and
        // showing the token error.
        AcceptClickedStep4(state, effects)(latest)
        // Step 5 runs after step 4 whichever way step 4 went, so the popup closes in both cases.
        AcceptClickedStep5(effects)()
    }

    /**
     * Without a camera no step runs; the screen shows the error dialog.
     */
    suspend fun handleCameraUnavailable(collector: FlowCollector<SelectionState>, effects: Channel<ScreenEffect>) {
        // Only an effect is sent here and no state is emitted.
        effects.send(ScreenEffect.ShowErrorDialog(ServiceError.Unknown(IllegalStateException("no camera"))))
    }
}
