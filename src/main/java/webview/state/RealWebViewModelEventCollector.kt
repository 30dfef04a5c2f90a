/*
 * Runs one action through the view model's state processor and writes every state the resulting
 * flow emits into the view model's mutable state.
 */
package webview.state

import jp.co.jaldevik.my.ui.core.view.webview.logic.RealWebViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [event] through the view model's state processor and stores every emitted state.
 */
class RealWebViewModelEventCollector(
    private val viewModel: RealWebViewModel,
    private val event: WebViewAction2,
) {
    suspend fun collect() {
        // Processing starts from the current state value, and the emissions overwrite it in order,
        // so the last emitted state wins.
        viewModel.stateProcessor
            .process(viewModel.state.value, viewModel.eventChannel, event)
            .collect(StateUpdater(viewModel))
    }

    class StateUpdater(private val viewModel: RealWebViewModel) : FlowCollector<WebViewState> {
        override suspend fun emit(value: WebViewState) {
            viewModel.mutableState.value = value
        }
    }
}
