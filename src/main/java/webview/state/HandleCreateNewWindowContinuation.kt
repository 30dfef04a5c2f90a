/*
 * On a new window, emits state whose loading flag follows whether the window's URL is a resource
 * type.
 */
package webview.state

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<WebViewState>.handleCreateNewWindow(
    state: WebViewState,
    action: WebViewAction2.OnCreateNewWindow
) {

    emit(state.copy(showLoading = action.webViewUrl.isResourceType()))
}
