/*
 * Turns a failed point API session into an error dialog effect that also carries the original web
 * view tap event.
 */
package app.point

import ui.core.ActionFlow
import app.auth.state.ServiceError

internal class CallApiForWebViewResultEmitter(
    private val flow: ActionFlow<PointTopEffect>,
    private val request: PointTopEvent.WebViewLinkWithCallApiTapped,
) {

    suspend operator fun invoke(
        error: ServiceError,
    ) {
        flow.send(PointTopEffect.ShowErrorDialog(error, request))
    }
}
