/*
 * Clears the account-link update result by emitting one copy of the held state with
 * updateAccountLinkState set to Resource.Empty.
 */
package accountbalance.service

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

internal class UpdateAccountLinkCoroutine(
    private val state: AccountBalanceServiceState
) : suspend (FlowCollector<AccountBalanceServiceState>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<AccountBalanceServiceState>) {
        flow.emit(state.copy(updateAccountLinkState = Resource.Empty))
    }
}
