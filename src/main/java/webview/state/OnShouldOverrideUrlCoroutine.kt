package webview.state

import logging.AppLog
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<WebViewState>.handleOnShouldOverrideUrlLoading(
    state: WebViewState,
    urlLoading: WebViewAction2.OnShouldOverrideUrlLoading
) {
    AppLog.logger.tag("com.example.wallet.WebView")
    AppLog.logger.info("[LIFECYCLE-INFO: StateProcessor#handleShouldOverrideUrlLoading] started.")

    // Only showLoading changes; every other field of the incoming state is copied into the
    // emitted state as is.
    emit(
        state.copy(
            showLoading = urlLoading.webViewUrl.isResourceType(),
        )
    )
}
