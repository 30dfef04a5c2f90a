/*
 * Handles HomeEvent.OpenTopicItem by removing the stored item and attribute for its id, then
 * emitting the processor state with the matching topics marked read.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<HomeState>.openTopicItemContinuation(
    processor: DebitUserHomeStateProcessor,
    event: HomeEvent.OpenTopicItem
) {
    processor.userSettingsRepository.removeItem(event.id)
    processor.userSettingsRepository.removeAttribute(
        event.id
    )

    with(processor.state) {
        emit(
            copy(topics = topics.map { topic ->
                if (topic.id == event.id)
                    topic.copy(hasRead = true)
                else topic
            }
            )
        )
    }
}
