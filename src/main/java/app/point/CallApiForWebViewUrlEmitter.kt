/*
 * Sends the web view URL as a success effect once the point API session has been made.
 */
package app.point

import ui.core.ActionFlow

internal class CallApiForWebViewUrlEmitter(
    private val flow: ActionFlow<PointTopEffect>,
    private val url: String,
) {

    suspend operator fun invoke(
        data: Unit,
    ) {
        flow.send(PointTopEffect.ApiSuccessForWebView(url))
    }
}
