/*
 * Clears the credit home sections and reloads them through the processor in one ordered chain,
 * emitting states to the collector. The chain starts from a copy of the processor's current state
 * with five sections set to Resource.Empty and loginAuthInfo nulled, then runs each processor step
 * in turn.
 */
package app.credit.home

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import ui.core.StatefulEffectProcessor.EmitState

class InitialDisplayLoad2(
    private val processor: CreditUserHomeStateProcessor,
    private val stateFlow: Channel<CreditHomeAction>,
    private val updateSink: CreditHomeEvent.Start,
) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        // Reset every loaded section before the sections are fetched again one after another
        val initialState = processor.state.copy(
            paymentHistory = Resource.Empty,
            webFinanceMenuSettings = Resource.Empty,
            pointInquiry = Resource.Empty,
            courtesyStatus = Resource.Empty,
            latestUsage = Resource.Empty,
            loginAuthInfo = null
        )
        // Steps run in the order written, with login auth first; the last two give the action
        // channel to the processor's event handlers, and the card step also gets the Start event.
        EmitState.of(collector, processor, initialState)
            .then(processor::getLoginAuth)
            .then(processor::getPaymentHistory)
            .then(processor::getTopics)
            .then(processor::getFinanceMenuSettings)
            .then(processor::getPointInquiry)
            .then(processor::getCourtesyStatus)
            .then(processor::getLatestUsage)
            .then { processor.handleBankAccountEvent(stateFlow) }
            .then { processor.handleCardEvent(updateSink, stateFlow) }
    }
}
