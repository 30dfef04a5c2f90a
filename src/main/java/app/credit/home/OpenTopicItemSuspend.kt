/*
 * Handles opening a topic. It removes the topic's item and attribute from the page session, then
 * emits the current state with that topic marked deleted.
 */
package app.credit.home

import kotlinx.coroutines.flow.FlowCollector

internal class OpenTopicItemSuspend(val processor: CreditUserHomeStateProcessor, private val event: CreditHomeEvent.OpenTopicItem) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        processor.pageSession.removeItem(event.id)

        processor.pageSession.removeAttribute(event.id)

        // 開いたトピックを削除済みにして状態を更新する
        val currentState = processor. state
        // Topics with other ids pass through unchanged. If no id matches, the emitted state equals
        // the current one.
        val os1 = currentState.topics.map {
            if (it.id == event.id) {
                it.copy(isDeleted = true)
            } else {
                it
            }
        }
        collector.emit(currentState.copy(topics = os1))
    }
}
