package campaign.entry.logic

import app.model.CampaignList2
import ui.core.AuthStoreEvent

sealed class CampaignEvent : AuthStoreEvent {
    data class InitializeEvent(val appliedCampaignList: CampaignList2) : CampaignEvent() {
        /**
         * Only the printed name changes; equality still compares appliedCampaignList.
         */
        override fun toString(): String = "Initialize(appliedCampaignList=$appliedCampaignList)"
    }
    data class UpdateCampaignRelease(val eventCode: String, val campaignCourseNo: String) : CampaignEvent()
    data class WebViewWithSessionTapped(val webUrl: String) : CampaignEvent()
    /**
     * A single instance, so every dismiss compares equal.
     */
    object DismissEvent : CampaignEvent()

    /** Opens the screen with the campaign list handed over: [InitializeEvent]. */
    typealias Initialize = InitializeEvent
    typealias Loaded = InitializeEvent

    /** A page opened with the campaign session: [WebViewWithSessionTapped]. */
    typealias OpenLink = WebViewWithSessionTapped
    typealias PdfDownloadEvent = WebViewWithSessionTapped
    typealias EntryParams = WebViewWithSessionTapped

    /** Cancels an entry: [UpdateCampaignRelease], then the list is read again. */
    typealias CancelEntry = UpdateCampaignRelease
    typealias PageSelectedEvent = UpdateCampaignRelease

    /** Back on the screen from another one: the list is read again. */
    typealias Reload = DismissEvent
    typealias DigitInputEvent = DismissEvent
    typealias InquiryEvent = DismissEvent
}
