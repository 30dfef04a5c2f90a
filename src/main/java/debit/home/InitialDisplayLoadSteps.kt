/*
 * Runs the initial load as one chain: emits the processor's current state to the collector, then
 * chains each processor step with then in the written order.
 */
package debit.home

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import ui.core.StatefulEffectProcessor

internal suspend fun initialDisplayLoadSteps(
    processor: DebitUserHomeStateProcessor,
    actionFlow: Channel<HomeEffect>,
    event: HomeEvent.Initialize,
    collector: FlowCollector<HomeState>
) {
    StatefulEffectProcessor.EmitState.of(collector, processor, processor.state)
        .then(processor::loadLoginAuth)
        .then(processor::loadDebitLimit)
        .then(processor::loadOverDraftInfo)
        .then(processor::getTopics)
        .then(processor::loadPointStatus)
        .then(processor::loadCourtesyStatus)
        .then { processor.checkFelicaAvailability(actionFlow) }
        .then { processor.checkShortTimeAvailability(event, actionFlow) }
}
