package campaign.entry.logic

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector
import campaign.entry.logic.EntryState as ConfigStore
import campaign.entry.logic.CampaignEvent as EntryCampaignEvent

class GetCampaignInquiryLambda(
    private val request: ConfigStore,
    private val processor: EntryCampaignProcessor,
    private val inquiry: EntryCampaignEvent.InquiryEvent
) {
    suspend operator fun invoke(collector: FlowCollector<ConfigStore>) {
        // Starts from campaignList reset to Resource.Empty, so a result from an earlier inquiry is
        // not shown while this one loads.
        EmitState.factory
            .of(collector, request.copy(campaignList = Resource.Empty), true)
            .then { processor.loadCampaign(it, inquiry) }
    }
}
