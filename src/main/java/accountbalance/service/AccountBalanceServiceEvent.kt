/*
 * User and lifecycle events of the account balance service screen: shown, paused, and the cancel,
 * dismiss, retry and confirm clicks.
 */
package accountbalance.service

import ui.core.AuthStoreEvent

internal sealed class AccountBalanceServiceEvent : AuthStoreEvent {

    object ScreenShown : AccountBalanceServiceEvent()

    object CancelClicked : AccountBalanceServiceEvent()

    object DismissClicked : AccountBalanceServiceEvent()

    object RetryClicked : AccountBalanceServiceEvent()

    object ConfirmClicked : AccountBalanceServiceEvent()

    object ScreenPaused : AccountBalanceServiceEvent()
}
