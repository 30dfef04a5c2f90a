/*
 * A fourth link-tap handler whose invoke has an empty body.
 */
package app.campaign.top

import app.model.CampaignTrackAction

object NoOpTrackActionD : Function3<String, Boolean, CampaignTrackAction, Unit> {
    override fun invoke(s: String, a: Boolean, t: CampaignTrackAction) {}
}
