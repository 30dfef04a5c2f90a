/*
 * Turns a failed campaign list in the given state into a dialog effect; any other campaignList
 * value sends nothing.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopProcessor
import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class CampaignInquiryFlowCoroutine(
    private val flow: Channel<CampaignTopEffect>,
    private val action: CampaignTopAction.GetCampaignInquiry,
) {
    /**
     * IO の状態変化.
     */
    suspend operator fun invoke(
        scope: CampaignTopState,
    ) {
        // Only Resource.Failure is acted on; its error goes into ShowDialog with the triggering
        // action and the WEB_VIEW stage.
        when (val campaignListState = scope.campaignList) {
            is Resource.Failure -> {
                // send may suspend until the channel has room, so invoke does not return before
                // the effect is queued.
                flow.send(
                    CampaignTopEffect.ShowDialog(
                        appError = campaignListState.error,
                        sourceEvent = action,
                        apiErrorTiming = RealCampaignTopProcessor.Stage.WEB_VIEW,
                    )
                )
            }

            else -> {
                // do nothing.
            }
        }
    }
}
