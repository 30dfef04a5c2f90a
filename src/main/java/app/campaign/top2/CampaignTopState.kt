/*
 * Holds the campaign top screen's immutable state, with each load step tracked as a Resource and
 * the selected category kept as a plain string.
 */
package app.campaign.top2

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.Campaign
import app.model.CampaignList2
import ui.core.MviState

data class CampaignTopState(
    val createSession: Resource<Unit>? = null,
    val campaignList: Resource<CampaignList2> = Resource.Empty,
    val sortedExecutionCampaignList: List<Campaign>? = null,
    val selectCategory: String = "すべて",
    val dealReadInfoStatus: Resource<Unit> = Resource.Empty,
) : MviState {

    /**
     * True when the campaign list or the read-info status holds a Resource.Failure.
     */
    fun isLoading(): Boolean {
        return campaignList is Resource.Failure || dealReadInfoStatus is Resource.Failure
    }

    /**
     * Asks Resource.Empty.containsAny about the three Resource fields and also requires isLoading
     * to be false.
     */
    fun isLoaded(): Boolean {
        return Resource.Empty.containsAny(createSession, campaignList, dealReadInfoStatus) && !isLoading()
    }
}
