/*
 * Emits a copy of the given state with the loading indicator turned off.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handlePostSuccessState(
    collector: FlowCollector<WebViewState>,
    viewState: WebViewState,
) {
    collector.emit(viewState.copy(showLoading = false))
}
