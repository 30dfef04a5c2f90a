/*
 * Runs one route event through the view model's processor, starting from its current state, and
 * writes each emitted state back.
 */
package ui.usepoint

import jp.co.jaldevik.my.ui.point.usepoint.logic.RealUsePointViewModel

suspend fun collectUsePointEvent(viewModel: RealUsePointViewModel, event: UsePointRoute) {
    // Suspends until the processor's flow completes; the view model's event channel is passed on
    // as the action channel.
    viewModel.processor.process(
        state = viewModel.state.value,
        actionFlow = viewModel.eventChannel,
        event = event
    ).collect { newState ->
        viewModel.mutableState.value = newState
    }
}
