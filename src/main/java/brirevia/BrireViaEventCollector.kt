/*
 * Runs one action through the view model's processor, starting from its current state, and stores
 * each emitted state in mutableState, suspending until the flow completes.
 */
package brirevia

import jp.co.jaldevik.my.ui.point.brirevia.logic.RealBrireViaViewModel

object BrireViaEventCollector {

    suspend fun collect(
        viewModel: RealBrireViaViewModel,
        action: BrireViaAction,
    ) {
        viewModel.processor
            .process(
                viewModel.state.value,
                viewModel.eventChannel,
                action
            )
            .collect {
                viewModel.mutableState.value = it
            }
    }
}
