package app.campaign2

import campaign.entry.logic.CampaignEvent

/**
 * Turns a no-argument action into a DismissEvent.
 */
internal class ForwardEventLambda(
    private val onEvent: (CampaignEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CampaignEvent.DismissEvent)
    }
}
