/*
 * Loads orders from the processor's repository and emits one copy of the given state whose
 * cardInquiryAuthMethod holds that result; no exception is caught here.
 */
package app.cardinfo.state

import kotlinx.coroutines.flow.FlowCollector

internal class ShowBasicInfoEntryLambda(
    private val state: CardInfoContract.State,
    private val processor: CardInfoStateProcessor
) {
    suspend fun run(collector: FlowCollector<CardInfoContract.State>) {
        val result = processor.repository.loadOrders()
        collector.emit(
            state
                .copy(
                    cardInquiryAuthMethod = result
                )
        )
    }
}
