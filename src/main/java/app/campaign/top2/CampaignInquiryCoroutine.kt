/*
 * Starts a campaign inquiry by passing EmitState.of a copy of the state with campaignList reset to
 * Resource.Empty and emitFirstState set, then chaining the processor's inquiry call.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.CampaignTopProcessor
import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

class CampaignInquiryCoroutine(
    private val state: CampaignTopState,
    private val viewModel: CampaignTopProcessor,
    private val action: CampaignTopAction.GetCampaignInquiry,
) {
    /**
     * IO の状態変化.
     */
    suspend operator fun invoke(
        scope: FlowCollector<CampaignTopState>,
    ) {
        EmitState.of(
            scope = scope,
            state = state.copy(
                campaignList = Resource.Empty,
            ),
            emitFirstState = true,
        ).then {
            // Receives whatever then supplies, together with the GetCampaignInquiry action given
            // at construction.
            viewModel.getCampaignInquiryData(it, action)
        }
    }
}
