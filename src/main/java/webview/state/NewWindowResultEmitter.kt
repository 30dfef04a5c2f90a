/*
 * Sends a ShowErrorDialog effect carrying the service error and the new-window request it belongs
 * to.
 */
package webview.state

import kotlinx.coroutines.channels.Channel
import app.auth.state.ServiceError

internal suspend fun Channel<WebViewAction>.emitShowErrorDialog(
    error: ServiceError,
    request: WebViewAction2.OnCreateNewWindow,
) {
    this.send(WebViewAction.ShowErrorDialog(error, request))
}
