/*
 * Starts a reload by emitting the held state with its inquiry reset to Resource.Empty. It then
 * chains to the processor's getAccountDataInquiry, so collectors see the cleared inquiry before
 * the new one.
 */
package accountbalance.service

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.EmitState
import app.auth.state.Resource

internal class ReloadAccountBalanceServiceCoroutine(
    private val state: AccountBalanceServiceState,
    private val processor: AccountBalanceServiceProcessor
) : suspend (FlowCollector<AccountBalanceServiceState>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<AccountBalanceServiceState>) {
        EmitState.of(flow, state.copy(accountDataInquiry = Resource.Empty), true)
            .then(processor::getAccountDataInquiry)
    }
}
