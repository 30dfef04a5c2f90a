/*
 * Passes one event, the model's current state and its action channel to the processor, storing
 * each emitted state; suspends until that flow completes.
 */
package dynamiclink.receive

import jp.co.jaldevik.my.ui.dynamiclink.top.logic.RealReceiveDynamicLinkViewModel

internal suspend fun ReceiveDynamicLinkEventCollector(
    model: RealReceiveDynamicLinkViewModel,
    event: ReceiveDynamicLinkEvent
) {
    model.stateProcessor.process(
        model.state.value,
        model.eventChannel,
        event
    ).collect {
        model.mutableState.value = it
    }
}
