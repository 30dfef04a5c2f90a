/*
 * Asks the screen to start verification for the currently selected document.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.EkycEffect.*

import kotlinx.coroutines.channels.Channel

object TermsOfUseResultHandler {

    suspend fun handleOnReceiveTermsOfUseResult(
        state: SelectionState,
        effects: Channel<ScreenEffect>
    ) {
        // With no document selected, this returns without sending any effect.
        val selectedDocument = state.selectedDocument ?: return
        effects.send(StartVerifyOnEvaluationVersion(selectedDocument))
    }
}
