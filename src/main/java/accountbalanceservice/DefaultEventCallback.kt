/*
 * A no-argument callback that sends a RetryClicked event to the given handler each time it runs.
 */
package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent

internal class DefaultEventCallback(val onEvent: (AccountBalanceServiceEvent) -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        onEvent(AccountBalanceServiceEvent.RetryClicked)
    }

}
