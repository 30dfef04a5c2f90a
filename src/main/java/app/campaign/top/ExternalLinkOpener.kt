/*
 * Handles a tap on a campaign link. An empty URL does nothing. Otherwise it reports
 * AnyCampaignTapped, then either asks for a session web view or opens the link in the activity.
 */
package app.campaign.top

import app.campaign.top2.CampaignTopAction
import app.model.CampaignTrackAction
import app.ui2.NetworkErrorActivity

class ExternalLinkOpener(
    private val onEvent: (CampaignTopAction) -> Unit,
    private val activity: NetworkErrorActivity?
) : Function3<String, Boolean, CampaignTrackAction, Unit> {
    override fun invoke(targetUrl: String, withSession: Boolean, trackAction: CampaignTrackAction) {
        if (targetUrl.isNotEmpty()) {
            onEvent(CampaignTopAction.AnyCampaignTapped(trackAction))
            if (withSession) {
                onEvent(CampaignTopAction.WebViewWithSessionTapped(targetUrl))
            } else if (!withSession) {
                // If activity is null, the link is not opened, but tracking has already been sent.
                activity?.openLink(targetUrl, true)
            }
        }
    }
}
