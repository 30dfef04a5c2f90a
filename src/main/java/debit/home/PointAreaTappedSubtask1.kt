/*
 * Sends an effect that opens the point history web page.
 */
package debit.home

import app.auth.state.WebDestination
import kotlinx.coroutines.channels.Channel

suspend fun pointAreaTappedSubtask1(intentFlow: Channel<HomeEffect>) {
    intentFlow.send(HomeEffect.ShowWebView(WebDestination.PointHistoryInquiry))
}
