/*
 * Runs one event through the view model's processor and writes each state the returned flow emits
 * into the view model's mutable state, in order.
 */
package app.cardinfo.state

import jp.co.jaldevik.my.ui.cardinfo.top.logic.RealCardInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CardInfoEventCollectJob(
    private val viewModel: RealCardInfoViewModel,
    private val event: CardInfoEvent
) {
    /**
     * Reduces against the state value read at call time and suspends until the flow completes;
     * every emission overwrites the previous one, so the last one wins.
     */
    suspend fun run() {
        val processResult = viewModel.processor.reduce(
            currentState = viewModel.state.value,
            effectBus = viewModel.eventChannel,
            event = event,
        )
        processResult.collect(CardInfoStateCollector(viewModel))
    }

    private class CardInfoStateCollector(
        private val viewModel: RealCardInfoViewModel,
    ) : FlowCollector<CardInfoState> {
        override suspend fun emit(value: CardInfoState) {
            viewModel.mutableState.value = value
        }
    }
}
