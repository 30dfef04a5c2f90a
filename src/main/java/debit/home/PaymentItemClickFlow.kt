/*
 * Turns a payment item click into an effect: a failed webViewMainSession sends an error dialog
 * with the event, and success sends a details view for the first detail menu entry.
 */
package debit.home

import app.auth.state.foldResourceAsyncDefault
import app.auth.state.data
import kotlinx.coroutines.channels.Channel

internal suspend fun paymentItemClickFlow(
    processor: DebitUserHomeStateProcessor,
    channel: Channel<HomeEffect>,
    event: HomeEvent,
    state: HomeState
) {
    state.webViewMainSession.foldResourceAsyncDefault(
        onFailure = {
            channel.send(HomeEffect.ShowErrorDialog(it, event))
        },
        onSuccess = {
            val targetIndex = processor.state.paymentHistory.data?.detailMenuList?.firstOrNull()?.targetIndex
            targetIndex?.let {
                // Subtracts one from targetIndex, so 3 sends 2; a null anywhere in the chain sends
                // nothing.
                channel.send(HomeEffect.ShouldShowPaymentDetailsView(it - 1))
            }
        }
    )
}
