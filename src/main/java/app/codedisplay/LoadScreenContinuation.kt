package app.codedisplay

import app.auth.state.foldResourceAsync
import app.model.ServiceCode
import kotlinx.coroutines.channels.Channel

/**
 * Handles the Initialized event by folding over the issuance status.
 * For Success, sends the ViewLoaded effect.
 * For Error, sends a ShowErrorDialog effect.
 * Corresponds to: handleLoadScreen in CodeDisplayStateProcessor.kt
 */
internal suspend fun loadScreenContinuation(
    state: CodeDisplayState,
    processor: CodeDisplayStateProcessor,
    stateFlow: Channel<CodeDisplayEffect>,
    sourceEvent: CodeDisplayEvent.Initialized
) {
    // Only success and error produce an effect; a loading (Empty) status sends nothing, so the
    // screen waits for a later Initialized.
    state.issuerStatus.foldResourceAsync(
        onSuccess = {
            processor.sendEffect(stateFlow, ServiceCode.ServiceCode115227320)
        },
        onFailure = { error ->
            stateFlow.send(CodeDisplayEffect.ShowErrorDialog(error, sourceEvent))
        }
    )
}
