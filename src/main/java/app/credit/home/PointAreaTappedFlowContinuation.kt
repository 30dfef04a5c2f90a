/*
 * Given the session's Unit value, sends a ShowWebView action so that the point history inquiry
 * destination opens.
 */
package app.credit.home

import app.auth.state.WebDestination
import kotlinx.coroutines.channels.Channel

internal class PointAreaTappedFlowContinuation(
    private val actionCollector: Channel<CreditHomeAction>,
) {
    suspend operator fun invoke(value: Unit) {
        actionCollector.send(CreditHomeAction.ShowWebView(WebDestination.PointHistoryInquiry))
    }
}
