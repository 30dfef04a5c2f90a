/*
 * Outcomes of entry work: a success carrying a web URL, or a dialog request with the error, the
 * triggering event and a reload flag.
 */
package campaign.entry.logic

import app.auth.state.ServiceError

sealed class EntryResult {
    data class ApiSuccess(
        val webUrl: String
    ) : EntryResult()

    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: CampaignEvent,
        val isReload: Boolean
    ) : EntryResult()
}
