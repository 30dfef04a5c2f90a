/*
 * Flow collector that stores each emitted state in the view model's mutableState, so the most
 * recent emission becomes the view model's current state.
 */
package googlepay.settings

import jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class EventStateCollector(
    private val viewModel: RealMainCardSetCompleteViewModel
) : FlowCollector<InitialState> {
    override suspend fun emit(value: InitialState) {
        viewModel.mutableState.value = value
    }
}
