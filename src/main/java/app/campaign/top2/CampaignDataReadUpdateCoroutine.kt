/*
 * Reloads campaign data: it resets the campaign list and read-info status to empty, loads the
 * campaign, then calls reloadIfNeeded with the read badge info.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.CampaignTopProcessor
import app.auth.state.Resource
import app.model.NoticeBadge
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CampaignTopState>.campaignDataReadUpdate(
    session: CampaignTopState,
    processor: CampaignTopProcessor,
    continueAction: CampaignTopAction.InitializeWithTargetType?,
    readInfo: NoticeBadge
) {
    EmitState.factory
        .of(
            session.copy(
                campaignList = Resource.Empty,
                dealReadInfoStatus = Resource.Empty
            ),
            true
        )
        .then { s ->
            CampaignTopProcessor.loadCampaign(processor, s, continueAction)
        }
        .then { s ->
            CampaignTopProcessor.reloadIfNeeded(
                processor,
                s,
                readInfo,
                s.campaignList.getData()?.campaignBadgeDisplaySign
            )
        }
}
