/*
 * A suspend function object that runs one usage home action through the view model's state
 * processor, starting from the current state value and passing the view model's event channel.
 * Each state the returned flow emits overwrites mutableState in order, and invoke returns only
 * once that flow completes.
 */
package app.usagestatus.usagehome

import jp.co.jaldevik.my.ui.usagestatus.usagehome.logic.RealUsageHomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class UsageHomeEventCollectionContinuation(
    private val viewModel: RealUsageHomeViewModel,
    private val sourceEvent: UsageHomeAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateProcessor
            .process(viewModel.state.value, viewModel.eventChannel, sourceEvent)
            .collect(object : FlowCollector<UsageHomeState> {
                override suspend fun emit(value: UsageHomeState) {
                    viewModel.mutableState.value = value
                }
            })
    }
}
