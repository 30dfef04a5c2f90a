/*
 * Checks the campaign list, then the read-info status, and sends a dialog effect for the first
 * failure with its error, the initialize action and the initialize stage; nothing is sent if
 * neither failed.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.RealCampaignTopProcessor
import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

suspend fun initializeCampaignData(
    session: CampaignTopState,
    sessionFlow: Channel<CampaignTopEffect>,
    continueAction: CampaignTopAction.Initialize
) {
    listOf(session.campaignList, session.dealReadInfoStatus)
        .firstOrNull { it is Resource.Failure }
        ?.let { failure ->
            if (failure is Resource.Failure) {
                sessionFlow.send(
                    CampaignTopEffect.ShowDialog(
                        failure.error,
                        continueAction,
                        RealCampaignTopProcessor.Stage.INITIALIZE
                    )
                )
            }
        }
}
