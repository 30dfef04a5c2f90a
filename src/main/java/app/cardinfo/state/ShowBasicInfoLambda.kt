/*
 * Marks the start of the basic info load: it increments the processor's idling resource, then
 * emits the state with cardInquiryAuthMethod reset to LoadResult.Empty.
 */
package app.cardinfo.state

import kotlinx.coroutines.flow.FlowCollector

internal class ShowBasicInfoLambda(
    private val processor: CardInfoStateProcessor,
    private val state: CardInfoContract.State
) {
    suspend fun run(collector: FlowCollector<CardInfoContract.State>) {
        processor.idlingResource.increment()
        collector.emit(
            state
                .copy(
                    cardInquiryAuthMethod = app.auth.state.LoadResult.Empty
                )
        )
    }

}
