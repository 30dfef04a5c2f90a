package webview.state

import au.a_2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<WebViewState>.handleOnShouldOverrideUrlLoading(
    state: WebViewState,
    urlLoading: ShouldOverrideUrlLoading
) {
    a_2.a.i("com.example.wallet.WebView")
    a_2.a.e("[LIFECYCLE-INFO: StateProcessor#handleShouldOverrideUrlLoading] started.")

    // Only shouldOverrideUrl changes; every other field of the incoming state is copied into the
    // emitted state as is.
    emit(
        state.copy(
            shouldOverrideUrl = urlLoading.webViewUrl.shouldOverride,
        )
    )
}
