/*
 * Runs one event through the view model's state processor, starting from the state current at call
 * time, and writes each emitted state into mutableState in order.
 */
package cardnotification.ui

import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.RealCardNotificationContentChangeViewModel

internal class EventCollectionCoroutine(
    private val model: RealCardNotificationContentChangeViewModel,
    private val event: Event
) {
    suspend operator fun invoke() {
        with(model) {
            val currentState = state.value
            stateProcessor.process(currentState, effectChannel, event).collect { newViewState ->
                mutableState.value = newViewState
            }
        }
    }
}
