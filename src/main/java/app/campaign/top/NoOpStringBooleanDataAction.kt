/*
 * A shared callback for a string, a flag and a tracking action that does nothing.
 */
package app.campaign.top

import app.model.CampaignTrackAction

object NoOpStringBooleanDataAction : (String, Boolean, CampaignTrackAction) -> Unit {
    override fun invoke(p1: String, p2: Boolean, p3: CampaignTrackAction) = Unit
}
