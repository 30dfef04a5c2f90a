/*
 * Handles a tap on an applied campaign at a list position. It first reports a participating
 * analytics event through the activity's view model, then acts on the campaign's external browser
 * sign. A null activity skips the analytics report and the link opening, but not the event.
 */
package app.campaign2

import app.model.AnalyticsEvent
import app.model.AppliedCampaign
import app.model.ParcelableObject
import app.ui2.NetworkErrorActivity
import campaign.entry.logic.CampaignEvent

internal class CampaignAppliedHandler(
    private val onEvent: (CampaignEvent) -> Unit,
    private val activity: NetworkErrorActivity?
) : (AppliedCampaign, Int) -> Unit {
    override fun invoke(campaign: AppliedCampaign, position: Int) {
        // The reported position is one-based, so index 0 is sent as 1; a null result from
        // buildCampaignEvent reports nothing.
        AnalyticsEvent.buildCampaignEvent(
            (position + 1),
            campaign.eventCode,
            campaignActionType = AnalyticsEvent.CAMPAIGN_PARTICIPATING
        )?.let { analyticsEvent ->
            activity?.viewModel?.analyticsRepository?.acceptResult(
                analyticsEvent.actionName,
                analyticsEvent.contextData
            )
        }

        val linkUrl = campaign.campaignDetailLinkUrl
        val externalSign = campaign.externalBrowserDisplaySign
        // Signed opens the link in the activity; Pending sends a WebViewWithSessionTapped event; any other sign
        // does nothing.
        if (externalSign == ParcelableObject.SignedState) {
            // Only null is rejected here, so an empty link still reaches openLink, unlike the
            // Pending branch below.
            if (linkUrl != null) {
                activity?.openLink(linkUrl, true)
            }
        } else if (externalSign == ParcelableObject.PendingState) {
            if (!linkUrl.isNullOrEmpty()) {
                onEvent(CampaignEvent.WebViewWithSessionTapped(linkUrl))
            }
        }
    }
}
