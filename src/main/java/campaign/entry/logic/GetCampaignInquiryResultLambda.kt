/*
 * Turns a failed campaign list into a dialog result on the channel; a null list or any other
 * resource sends nothing.
 */
package campaign.entry.logic

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class GetCampaignInquiryResultLambda(
    private val stateChannel: Channel<EntryResult>,
    private val inquiry: CampaignEvent.DismissEvent
) {
    suspend operator fun invoke(state: EntryState) {
        state.campaignList?.let {
            when (it) {
                is Resource.Failure -> {
                    // Passes true, unlike the session-creation failure dialog.
                    stateChannel.send(EntryResult.ShowDialog(it.error, inquiry, true))
                }

                else -> Unit
            }
        }
    }
}
