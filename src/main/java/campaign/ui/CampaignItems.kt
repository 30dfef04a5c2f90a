/*
 * Renders one pickup campaign as a full-width tappable box with its image centred in a fixed 174dp
 * square. The image loads asynchronously and shows the same no-image drawable while loading and on
 * error. A tap calls openIntent with the detail URL, whether to use the external browser, and the
 * analytics action built from the campaign's sort index and event code.
 */
package campaign.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.jaldevik.my.R
import app.model.AnalyticsEvent
import app.model.Campaign
import app.model.CampaignTrackAction
import app.model.DisplaySign

/**
 * A pickup campaign's image; a tap opens its detail page (when it has one) with the pickup's
 * tracked action.
 */
@Composable
fun PickupCampaignItem(campaign: Campaign, openIntent: (String, Boolean, CampaignTrackAction) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("pickup_campaign_item")
            .clickable {
                // A campaign without a detail URL is still clickable, but tapping it does nothing.
                campaign.campaignDetailLinkUrl?.let {
                    // The browser flag is true only for DisplaySign.Yes. checkNotNull throws an
                    // IllegalStateException if buildCampaignEvent returns null.
                    openIntent(
                        it,
                        campaign.externalBrowserDisplaySign == DisplaySign.Yes,
                        checkNotNull(AnalyticsEvent.buildCampaignEvent(campaign.sortIndex, campaign.eventCode, campaignActionType = AnalyticsEvent.CAMPAIGN_PICKUP)),
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = campaign.pickUpImageUrl,
            contentDescription = "pickUpImage",
            modifier = Modifier.size(174.dp),
            placeholder = painterResource(R.drawable.image_no_image_pickup),
            error = painterResource(R.drawable.image_no_image_pickup),
            contentScale = ContentScale.Crop,
        )
    }
}
