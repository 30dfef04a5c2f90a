/*
 * Reports a campaign data error by sending only the empty effect.
 */
package app.campaign.top2

import kotlinx.coroutines.channels.Channel

suspend fun handleCampaignDataError(sessionFlow: Channel<CampaignTopEffect>) {
    sessionFlow.send(CampaignTopEffect.EmptyEffect)
}
