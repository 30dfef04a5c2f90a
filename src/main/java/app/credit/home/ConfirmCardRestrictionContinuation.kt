/*
 * Sends a NoOp action to the action channel, waiting there if the channel cannot take it yet, and
 * then emits the processor's current state to the collector.
 */
package app.credit.home

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmCardRestrictionContinuation(
    private val actionCollector: Channel<CreditHomeAction>,
    private val processor: CreditUserHomeStateProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        actionCollector.send(CreditHomeAction.NoOp)
        collector.emit(processor.state)
    }
}
