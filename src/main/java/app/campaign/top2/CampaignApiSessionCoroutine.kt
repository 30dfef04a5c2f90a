/*
 * Refreshes the processor's repository, emits a copy of the given state with createSession
 * cleared, then sends a success effect with the campaign code, or a dialog effect with the error,
 * webViewParams and the web-view stage.
 */
package app.campaign.top2

import jp.co.jaldevik.my.ui.campaign.top.logic.CampaignTopProcessor
import app.auth.state.foldResourceAsyncDefault
import bt.f_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits through the receiver, so it must run inside a collector of CampaignTopState.
 */
suspend fun FlowCollector<CampaignTopState>.createCampaignApiSession(
    processor: CampaignTopProcessor,
    session: CampaignTopState,
    sessionFlow: f_2<CampaignTopEffect>,
    campaignCode: String,
    webViewParams: CampaignTopAction
) {
    processor.repository.refresh().effectAsync {
        emit(session.copy(createSession = null))
    }.foldResourceAsyncDefault(
        onSuccess = {
            sessionFlow.send(CampaignTopEffect.CampaignApiSuccess(campaignCode))
        },
        onFailure = { error ->
            sessionFlow.send(
                CampaignTopEffect.ShowDialog(
                    error,
                    webViewParams,
                    CampaignTopProcessor.Stage.WEB_VIEW
                )
            )
        }
    )
}
