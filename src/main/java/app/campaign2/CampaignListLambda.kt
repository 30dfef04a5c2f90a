/*
 * Composable wrapper that passes the items, the per-item content callback and the click callback
 * unchanged to AppliedCampaignList.
 */
package app.campaign2

import androidx.compose.runtime.Composable
import app.model.AppliedCampaign

@Composable
internal fun CampaignListLambda(
    items: List<AppliedCampaign>,
    content: (AppliedCampaign, Int) -> Unit,
    onItemClick: (AppliedCampaign) -> Unit
) {
    AppliedCampaignList(items, content, onItemClick)
}
