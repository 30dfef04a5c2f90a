/*
 * Adapter that turns a no-argument callback into one call of the supplied event handler with a
 * fixed event object.
 */
package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountBalanceServiceEvent.AccountBalanceServiceOptionSelectedEvent

/**
 * Sends [AccountBalanceServiceOptionSelectedEvent] to the screen's event handler.
 */
internal class SelectFirstOptionAction(
    private val onSelected: (AccountBalanceServiceEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // No state is kept, so each call forwards the same object.
        onSelected(AccountBalanceServiceOptionSelectedEvent)
    }
}
