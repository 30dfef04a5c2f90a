/*
 * Events the campaign entry logic handles: initialization with the applied campaign list, a
 * release update keyed by event code and course number, a tapped web URL, and dismissal.
 */
package campaign.entry.logic

import app.model.CampaignList2
import ui.core.AuthStoreEvent

sealed class CampaignEvent : AuthStoreEvent {
    data class InitializeEvent(val appliedCampaignList: CampaignList2) : CampaignEvent() {
        override fun toString(): String = "Initialize(appliedCampaignList=$appliedCampaignList)"
    }
    data class UpdateCampaignRelease(val eventCode: String, val campaignCourseNo: String) : CampaignEvent()
    data class WebViewWithSessionTapped(val webUrl: String) : CampaignEvent()
    object DismissEvent : CampaignEvent()
}
