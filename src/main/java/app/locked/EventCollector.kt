/*
 * Runs one effect through the view model's processor, starting from its current state and passing
 * the event channel for follow-up actions, then writes every emitted state into the view model's
 * mutable state.
 */
package app.locked

import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic.RealDorleRix24LockedViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectEvent(
    viewModel: RealDorleRix24LockedViewModel,
    event: LockedEffect
) {
    val flow =
        viewModel.processor.process(
            viewModel.state.value,
            viewModel.eventChannel,
            event
        )
    flow.collect(StateCollector(viewModel))
}

private class StateCollector(
    private val viewModel: RealDorleRix24LockedViewModel
) : FlowCollector<LockedState> {


    override suspend fun emit(value: LockedState) {
        viewModel.mutableState.value = value
    }

}
