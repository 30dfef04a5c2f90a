/*
 * Wraps a URL in a LaunchBrowser effect and sends it on the channel.
 */
package webview.state

import kotlinx.coroutines.channels.Channel

internal suspend fun Channel<WebViewAction>.emitLaunchBrowser(url: String) {
    this.send(WebViewAction.LaunchBrowser(url))
}
