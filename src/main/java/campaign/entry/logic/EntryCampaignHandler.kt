package campaign.entry.logic

import kotlinx.coroutines.flow.Flow
import ui.core.StateStore
import campaign.entry.logic.EntryState as ConfigStore
import campaign.entry.logic.EntryResult as DismissListener
import campaign.entry.logic.CampaignEvent as ColorScheme

/**
 * Adds a way to push a ColorScheme event into the store from the UI.
 */
interface EntryCampaignHandler : StateStore<ConfigStore, DismissListener, ColorScheme> {
    override fun sendEvent(event: ColorScheme)

    /** The one-off results, which the store hands out as its effects. */
    val events: Flow<DismissListener>

    override fun effects(): Flow<DismissListener> = events
}
