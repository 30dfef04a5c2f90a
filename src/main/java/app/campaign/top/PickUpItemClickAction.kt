/*
 * Click callback for one pick-up campaign. If the campaign has a detail link, it passes the
 * handler three things: the link, whether the external-browser sign equals PendingState, and an
 * analytics event built from the 1-based position.
 */
package app.campaign.top

import app.model.AnalyticsEvent
import app.model.Campaign
import app.model.CampaignTrackAction
import app.model.ParcelableObject

class PickUpItemClickAction(
    val pickUpItems: List<Campaign>,
    val itemIndex: Int,
    val handleClick: (String, Boolean, CampaignTrackAction?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A campaign without a detail link makes the click do nothing; itemIndex must be a valid
        // index into pickUpItems.
        pickUpItems[itemIndex].campaignDetailLinkUrl?.let {
            handleClick(
                it,
                pickUpItems[itemIndex].externalBrowserDisplaySign == ParcelableObject.PendingState,
                AnalyticsEvent.buildCampaignEvent(
                    itemIndex + 1,
                    pickUpItems[itemIndex].eventCode,
                    campaignActionType = AnalyticsEvent.CAMPAIGN_PICKUP
                )
            )
        }
    }
}
