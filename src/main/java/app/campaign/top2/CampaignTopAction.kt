/*
 * Defines the closed set of user and lifecycle events that the campaign top screen sends to its
 * store. Each one is an AuthStoreEvent, so it fits the shared event type.
 */
package app.campaign.top2

import app.model.CampaignTrackAction
import app.model.NoticeBadge
import ui.core.AuthStoreEvent

sealed class CampaignTopAction : AuthStoreEvent {

    object Start : CampaignTopAction()

    data class Initialize(val checkTargetType: NoticeBadge) : CampaignTopAction()

    data class GetCampaignInquiry(val isRefreshScreen: Boolean) : CampaignTopAction()

    /**
     * analyticsData is nullable, so a tap may carry no tracking payload.
     */
    data class AnyCampaignTapped(val analyticsData: CampaignTrackAction?) : CampaignTopAction()

    data class CategoryTapped(val inSelectedCategory: String) : CampaignTopAction()

    data class WebViewWithSessionTapped(val webUrl: String) : CampaignTopAction()

    /** The participating area: opens the entry campaign screen. */
    object ClickParticipating : CampaignTopAction()
}
