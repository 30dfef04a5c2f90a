package repository

import app.auth.state.Resource
import app.model.CampaignList2
import app.model.UpdateCampaignRelease

/**
 * Remote feed contract; forceReload on fetchPage lets callers bypass any cached page.
 */
interface RemoteFeed {
    suspend fun updateCampaignRelease(release: UpdateCampaignRelease): Resource<Unit>
    suspend fun getCampaignInquiry(forceRefresh: Boolean): Resource<CampaignList2?>
    suspend fun createCampaignSession(): Resource<Unit>
}
