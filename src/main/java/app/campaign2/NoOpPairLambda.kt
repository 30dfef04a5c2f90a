/*
 * Callback taking a campaign and an index that ignores both and does nothing.
 */
package app.campaign2

import app.model.AppliedCampaign

internal object NoOpPairLambda : (AppliedCampaign, Int) -> Unit {
    override fun invoke(p1: AppliedCampaign, p2: Int) {
    }
}
