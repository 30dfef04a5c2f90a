/*
 * Single-argument callback that ignores its argument and calls the wrapped two-argument callback
 * with the campaign and position captured at construction.
 */
package app.campaign2

import app.model.AppliedCampaign

internal class ForwardCampaignLambda(
    private val callback: (AppliedCampaign, Int) -> Unit,
    private val campaign: AppliedCampaign,
    private val position: Int
) : (AppliedCampaign) -> Unit {
    override fun invoke(p1: AppliedCampaign) {
        callback(campaign, position)
    }
}
