/*
 * On an error it emits no state; it only decrements the processor's idling resource, the same
 * counter ShowBasicInfoLambda increments.
 */
package app.cardinfo.state

import kotlinx.coroutines.flow.FlowCollector

internal class ShowBasicInfoErrorHandler(
    private val processor: CardInfoStateProcessor
) {
    suspend fun handle(
        collector: FlowCollector<CardInfoContract.State>,
        cause: Throwable
    ) {
        processor.apply {
            idlingResource.decrement()
        }
    }

}
