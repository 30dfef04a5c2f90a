/*
 * Emits a copy of the given state with page loading marked failed.
 */
package webview.state

import app.navigation.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<WebViewState>.handleOnReceivedError(state: WebViewState) {
    emit(state.copy(pageLoadingStatus = LoadStatus.FAILURE))
}
