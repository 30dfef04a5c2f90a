package app.campaign2

import campaign.entry.logic.CampaignEvent as CampaignEntryEvent

/**
 * Turns a no-argument action into a Reload event.
 */
internal class ForwardEventLambda(
    private val onEvent: (CampaignEntryEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CampaignEntryEvent.Reload)
    }
}
