/*
 * Supplies tracking info by casting whatever the campaign flow's session holder returns to
 * UserTrackingInfo.
 */
package app.repository

import app.campaign.flows.CampaignTopFlows
import repository.ConfigProvider
import app.model.UserTrackingInfo

class ProviderAdapter(private val provider: CampaignTopFlows) : ConfigProvider {
    override fun getEnvironment(): UserTrackingInfo? {
        return provider.campaignApiSession.get() as UserTrackingInfo?
    }
}
