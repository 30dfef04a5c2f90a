/*
 * On page start, hands control to the processor's login-page logic only when the URL type is
 * CHANGED_WEBVIEW_URL_FROM_INTENT. It passes the logout flag, the effects channel and the event;
 * every other type does nothing.
 */
package webview.state

import kotlinx.coroutines.channels.Channel
import app.auth.state.NavigationType.CHANGED_WEBVIEW_URL_FROM_INTENT

internal class PageStartedLoginHandler(
    private val navigation: WebViewAction2.OnPageStarted,
    private val processor: WebViewStateProcessor,
    private val viewState: WebViewState,
    private val effects: Channel<WebViewAction>
) {
    suspend operator fun invoke() {
        when (navigation.webViewUrl.type) {
            CHANGED_WEBVIEW_URL_FROM_INTENT -> processor.onLoginPageLoad(viewState.isLogout, effects, navigation)
            else -> { }
        }
    }
}
