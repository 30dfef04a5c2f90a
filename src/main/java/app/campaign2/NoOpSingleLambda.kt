/*
 * Callback taking one campaign that ignores it and does nothing.
 */
package app.campaign2

import app.model.AppliedCampaign

internal object NoOpSingleLambda : (AppliedCampaign) -> Unit {
    override fun invoke(p1: AppliedCampaign) {
    }
}
