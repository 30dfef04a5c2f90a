/*
 * Has the same do-nothing signature: the string, flag and tracking action are ignored.
 */
package app.campaign.top

import app.model.CampaignTrackAction

object NoOpStringBooleanTagAction : (String, Boolean, CampaignTrackAction) -> Unit {
    override fun invoke(p1: String, p2: Boolean, p3: CampaignTrackAction) = Unit
}
