package campaign.entry.logic

import ui.core.StateStore

/**
 * Adds a way to push a ColorScheme event into the store from the UI.
 */
interface EntryCampaignHandler : StateStore<ConfigStore, DismissListener, ColorScheme> {
    fun sendEvent(event: ColorScheme)
}
