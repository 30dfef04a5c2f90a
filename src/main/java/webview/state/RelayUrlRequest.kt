/*
 * Acts as a function from a one-time token to a relay URL, delegating to the service with the held
 * config and session id; a null result passes straight through.
 */
package webview.state

import app.auth.state.NavigationType
import app.model.AppConfig
import app.model.ExternalSiteOnetimeToken

class RelayUrlRequest(
    val service: NavigationType,
    val request: AppConfig,
    val sessionId: String
): (ExternalSiteOnetimeToken) -> String? {
    override fun invoke(token: ExternalSiteOnetimeToken): String? =
        service.buildRelayUrl(request, sessionId, token.onetimeToken)
}
