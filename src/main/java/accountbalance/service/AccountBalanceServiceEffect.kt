/*
 * One-off effects of the account balance service screen: nothing, sending device tracking info, or
 * an error dialog holding the error and its source event.
 */
package accountbalance.service

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

internal sealed class AccountBalanceServiceEffect {
    object NoOp : AccountBalanceServiceEffect()

    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) :
        AccountBalanceServiceEffect()

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: AccountBalanceServiceEvent,
    ) : AccountBalanceServiceEffect()
}
