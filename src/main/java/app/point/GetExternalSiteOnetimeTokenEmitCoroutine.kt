/*
 * Turns the onetime token stored in screen state into either a browser-open effect or an error
 * dialog effect.
 */
package app.point

import ui.core.ActionFlow
import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull

internal class GetExternalSiteOnetimeTokenEmitCoroutine(
    private val flow: ActionFlow<PointTopEffect>,
    private val url: String,
    private val callback: PointTopEvent,
) {
    suspend operator fun invoke(request: PointTopState) {
        // If the token or its mapped value is null, the chain stops and no effect is sent.
        request.onetimeToken?.mapNotNull()?.foldResourceAsync(
            onSuccess = ExternalSiteTokenResultEmitter(flow, url)::invoke,
            onFailure = ExternalSiteTokenErrorEmitter(flow, callback)::invoke,
        )
    }
}
