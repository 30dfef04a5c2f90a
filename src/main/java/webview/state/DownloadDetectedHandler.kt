/*
 * Turns a detected download into a StartDownload effect on the effects channel. The effect pairs
 * the content with the processor's headers entry for the content URL's host.
 */
package webview.state

import kotlinx.coroutines.channels.Channel

internal class DownloadDetectedHandler(
    private val effects: Channel<WebViewAction>,
    private val navigation: WebViewAction2.OnDownloadContentDetected,
    private val processor: WebViewStateProcessor
) {
    suspend operator fun invoke() {
        effects.send(
            WebViewAction.StartDownload(
                content = navigation.content,
                realm = processor.headers[navigation.content.url.host]
            )
        )
    }
}
