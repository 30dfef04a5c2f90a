/*
 * Emits the state with its campaign list reset to empty, then hands control to the processor to
 * load the campaign for the dismiss event.
 */
package campaign.entry.logic

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

class GetCampaignInquiryLambda(
    private val request: EntryState,
    private val processor: EntryCampaignProcessor,
    private val inquiry: CampaignEvent.DismissEvent
) {
    suspend operator fun invoke(collector: FlowCollector<EntryState>) {
        EmitState.factory
            .of(collector, request.copy(campaignList = Resource.Empty), true)
            .then { processor.loadCampaign(it, inquiry) }
    }
}
