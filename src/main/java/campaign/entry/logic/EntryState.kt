/*
 * Holds three nullable Resources, for session creation, the campaign list and campaign
 * cancellation, each null by default; toString prints them under the label State.
 */
package campaign.entry.logic

import app.auth.state.Resource
import app.model.CampaignList2
import ui.core.MviState

data class EntryState(
    val createSession: Resource<Unit>? = null,
    val campaignList: Resource<CampaignList2?>? = null,
    val campaignCancelList: Resource<Unit>? = null
) : MviState {
    override fun toString(): String =
        "State(createSession=$createSession, campaignList=$campaignList, campaignCancelList=$campaignCancelList)"
}
