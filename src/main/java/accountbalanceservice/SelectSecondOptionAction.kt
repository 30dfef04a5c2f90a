package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent
import accountbalance.service.AccountBalanceServiceEvent.AccountBalanceServiceConfirmClickedEvent

/**
 * Confirm action of the release dialog; sends [AccountBalanceServiceConfirmClickedEvent].
 */
internal class SelectSecondOptionAction(
    private val onSelected: (AccountBalanceServiceEvent) -> Unit,
) : () -> Unit {
    /**
     * Sends the confirm event only after the user accepts the release dialog, never on cancel.
     */
    override fun invoke() {
        onSelected(AccountBalanceServiceConfirmClickedEvent)
    }
}
