/*
 * Routes the SDK's document verification event to VerifyDocumentResultStep. That step writes
 * states to the collector and sends effects on the channel.
 */
package app.ekyc.select2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The SDK's document verification answer: a failure is kept in the state, and the face
 * verification is asked for either way.
 */
object DocumentVerifyHandler {
    /**
     * The state given is the one current when the event arrived. The step works from it together
     * with the event.
     */
    suspend fun handleOnReceiveDocumentVerify(
        collector: FlowCollector<SelectionState>,
        event: EkycEvent.OnReceiveDocumentVerify,
        state: SelectionState,
        effects: Channel<ScreenEffect>,
    ) = VerifyDocumentResultStep(event, state, effects)(collector)
}
