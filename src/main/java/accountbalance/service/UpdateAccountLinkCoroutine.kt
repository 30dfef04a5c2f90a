package accountbalance.service

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

/**
 * Clears the update-link result by emitting the captured state with it reset to Empty.
 */
class UpdateAccountLinkCoroutine(
    private val state: AccountBalanceServiceContract.State
) : suspend (FlowCollector<AccountBalanceServiceContract.State>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<AccountBalanceServiceContract.State>) {
        // This emits once and does not complete any request.
        flow.emit(state.copy(updateAccountLinkState = Resource.Empty))
    }
}
