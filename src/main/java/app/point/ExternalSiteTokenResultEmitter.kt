/*
 * Turns a fetched onetime token into an effect that opens the browser with that token and the
 * target URL.
 */
package app.point

import ui.core.ActionFlow
import app.model.ExternalSiteOnetimeToken

internal class ExternalSiteTokenResultEmitter(
    private val flow: ActionFlow<PointTopEffect>,
    private val url: String,
) {
    suspend operator fun invoke(response: ExternalSiteOnetimeToken) {
        flow.send(PointTopEffect.OpenBrowserWithOnetimeToken(response.onetimeToken, url))
    }
}
