/*
 * Implements e0.g0_2 by cancelling scheduledTask each time a() is called.
 */
package app.campaign.top

class CampaignCanceller : e0.g0_2 {
    override fun a() {
        scheduledTask.cancel()
    }
}
