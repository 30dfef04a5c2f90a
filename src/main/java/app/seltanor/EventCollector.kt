/*
 * Runs one SeltaNorAction through the view model's processor, starting from the current state
 * value and the event channel. Each State the resulting flow emits is written into mutableState,
 * and invoke suspends until that flow completes.
 */
package app.seltanor

import jp.co.jaldevik.my.ui.point.seltanor.logic.RealSeltaNorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(
    private val viewModel: RealSeltaNorViewModel,
    private val event: SeltaNorAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.processor.process(viewModel.state.value, viewModel.eventChannel, event).collect(ValueUpdater(viewModel))
    }

    class ValueUpdater(
        private val viewModel: RealSeltaNorViewModel,
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            viewModel.mutableState.value = value
        }
    }
}
