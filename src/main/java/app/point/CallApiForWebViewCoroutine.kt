/*
 * Opens a point API session for a tapped web view link and turns its outcome into a single effect
 * sent to the screen.
 */
package app.point

import ui.core.ActionFlow
import app.auth.state.foldResourceAsync

internal class CallApiForWebViewCoroutine(
    private val processor: PointProcessor,
    private val request: PointTopEvent.WebViewLinkWithCallApiTapped,
    private val flow: ActionFlow<PointTopEffect>,
    private val url: String,
) {

    suspend operator fun invoke() {
        // Success and failure each go to a separate emitter object, built fresh for this call.
        processor.cardRepository.makePointApiSession(exchangeSync = request.pointExchange).foldResourceAsync(
            onSuccess = CallApiForWebViewUrlEmitter(flow, url)::invoke,
            onFailure = CallApiForWebViewResultEmitter(flow, request)::invoke,
        )
    }
}
