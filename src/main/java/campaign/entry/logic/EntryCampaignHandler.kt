package campaign.entry.logic

import kotlinx.coroutines.flow.Flow
import ui.core.StateStore

/**
 * Adds a way to push a CampaignEvent into the store from the UI.
 */
interface EntryCampaignHandler : StateStore<EntryState, EntryResult, CampaignEvent> {
    override fun sendEvent(event: CampaignEvent)

    /** The one-off results, which the store hands out as its effects. */
    val events: Flow<EntryResult>

    override fun effects(): Flow<EntryResult> = events
}
