/*
 * A composable pass-through that forwards every argument unchanged to CampaignTopContent; only the
 * scroll state parameter is renamed, from screenStyleParcelable to screenStyle. It adds no state,
 * layout or logic of its own. The campaign lists, coroutine scope, project number and all
 * callbacks reach CampaignTopContent exactly as supplied.
 */
package app.campaign.top

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import app.model.AppliedCampaign
import app.model.Campaign
import app.model.CampaignTrackAction
import kotlinx.coroutines.CoroutineScope

@Composable
fun PickUpSectionContent(
    pickUpItems: List<Campaign>,
    pickupCampaigns: List<AppliedCampaign>,
    entryShareCampaigns: List<Campaign>,
    entryShareCompletedCampaigns: List<Campaign>,
    coroutineScope: CoroutineScope,
    onRefresh: () -> Unit,
    onExternalLinkClick: (String, Boolean, CampaignTrackAction) -> Unit,
    onScroll: (PagerState) -> Unit,
    onTouch: (PagerState) -> Unit,
    onCompleteButtonClick: (String, Boolean, CampaignTrackAction) -> Unit,
    googleCloudProjectNumber: String,
    appVersionCode: (String) -> Unit,
    screenStyleParcelable: ScrollState,
) {
    // Named arguments keep the forwarding correct whatever the parameter order of
    // CampaignTopContent is. A new parameter added to this function must also be passed on here.
    CampaignTopContent(
        pickUpItems = pickUpItems,
        pickupCampaigns = pickupCampaigns,
        entryShareCampaigns = entryShareCampaigns,
        entryShareCompletedCampaigns = entryShareCompletedCampaigns,
        coroutineScope = coroutineScope,
        onRefresh = onRefresh,
        onExternalLinkClick = onExternalLinkClick,
        onScroll = onScroll,
        onTouch = onTouch,
        onCompleteButtonClick = onCompleteButtonClick,
        googleCloudProjectNumber = googleCloudProjectNumber,
        appVersionCode = appVersionCode,
        screenStyle = screenStyleParcelable,
    )
}
