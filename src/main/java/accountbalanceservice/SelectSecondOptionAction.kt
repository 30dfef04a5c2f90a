package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent


/**
 * Confirm action of the release dialog; sends [AccountBalanceServiceEvent.ConfirmClicked].
 */
internal class SelectSecondOptionAction(
    private val onSelected: (AccountBalanceServiceEvent) -> Unit,
) : () -> Unit {
    /**
     * Sends the confirm event only after the user accepts the release dialog, never on cancel.
     */
    override fun invoke() {
        onSelected(AccountBalanceServiceEvent.ConfirmClicked)
    }
}
