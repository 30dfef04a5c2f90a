/*
 * Events for the use-point store; the only one defined carries a web destination for an inquiry.
 */
package ui.usepoint

import app.auth.state.WebDestination
import ui.core.AuthStoreEvent

sealed class UsePointRoute : AuthStoreEvent {
    data class PointExchangeInquiryForWebView(
        val webUrl: WebDestination
    ) : UsePointRoute()
}
