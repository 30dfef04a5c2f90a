package app.campaign

import androidx.compose.runtime.Composable
import app.model.AppliedCampaign

/** [AppliedCampaignStatus] under the argument names the entry list uses; [status] is the row's index. */
@Composable
fun CampaignStatusPanel(status: Int, appliedCampaign: AppliedCampaign) =
    AppliedCampaignStatus(userId = status, appliedCampaignInfo = appliedCampaign)
