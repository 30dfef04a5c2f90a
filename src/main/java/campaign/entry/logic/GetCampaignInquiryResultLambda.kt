package campaign.entry.logic

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import campaign.entry.logic.EntryState as ConfigStore
import campaign.entry.logic.EntryResult as DismissListener
import campaign.entry.logic.CampaignEvent as EntryCampaignEvent

class GetCampaignInquiryResultLambda(
    private val stateChannel: Channel<DismissListener>,
    private val inquiry: EntryCampaignEvent.InquiryEvent
) {
    suspend operator fun invoke(state: ConfigStore) {
        // Only a Failure sends anything. A null campaignList, Empty or any other state is ignored.
        state.campaignList?.let {
            when (it) {
                is Resource.Failure -> {
                    // Passes true where session creation passes false, so listeners can tell the
                    // two failures apart.
                    stateChannel.send(DismissListener.PdfDownloadAction(it.error, inquiry, true))
                }

                else -> Unit
            }
        }
    }
}
