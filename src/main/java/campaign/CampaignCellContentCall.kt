package campaign

import androidx.compose.runtime.Composable
import app.model.AppliedCampaign

/**
 * One entry of the entry campaign list: [onClick] opens the campaign, [onParticipate] asks to
 * cancel the entry.
 */
@Composable
fun CampaignCellContent(
    entryIndex: Int,
    campaign: AppliedCampaign,
    onClick: (AppliedCampaign) -> Unit,
    onParticipate: (AppliedCampaign) -> Unit,
) = AppliedCampaignItem(
    status = entryIndex,
    appliedCampaignInfo = campaign,
    onInfoClick = onClick,
    onDetailClick = onParticipate,
)
