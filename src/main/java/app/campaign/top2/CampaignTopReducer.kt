/*
 * Contract for producing the next CampaignTopState from the current state and a screen string.
 */
package app.campaign.top2

interface CampaignTopReducer {

    fun reduce(
        state: CampaignTopState,
        screen: String
    ): CampaignTopState
}
