package app.campaign.top2

import bt.f_2

/**
 * Sends an empty effect, so nothing is shown for this error.
 */
suspend fun handleCampaignDataError(sessionFlow: f_2<CampaignTopEffect>) {
    sessionFlow.send(CampaignTopEffect.EmptyEffect)
}
