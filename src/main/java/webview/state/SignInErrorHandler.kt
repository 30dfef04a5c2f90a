package webview.state

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls the sign-in event's completion callback; the throwable itself is not inspected.
 */
internal class SignInErrorHandler(
    private val event: WebViewAction2.AuthAction.SignInButtonTapped,
) : suspend (FlowCollector<WebViewState>, Throwable) -> Unit {
    override suspend fun invoke(emit: FlowCollector<WebViewState>, t: Throwable) {
        // The completion callback runs even on failure, so the caller is released from waiting; no
        // error state is emitted.
        event.onCompletion()
    }
}
