/*
 * On a campaign tap, forwards the action's analyticsData to the processor's analytics; null
 * analyticsData does nothing.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopProcessor

class CampaignTapCoroutine(
    private val action: CampaignTopAction.AnyCampaignTapped,
    private val viewModel: RealCampaignTopProcessor,
) {
    /**
     * キャンペーンタップ時.
     */
    operator fun invoke() {
        action.analyticsData?.also {
            // Only actionName and contextData are passed to acceptResult.
            viewModel.analytics.acceptResult(it.actionName, it.contextData)
        }
    }
}
