/*
 * Handles leaving the screen by calling setPresence(true) on the processor's gateway; it emits
 * nothing to the collector.
 */
package accountbalance.service

import kotlinx.coroutines.flow.FlowCollector

internal class LeaveScreenCoroutine(
    private val processor: AccountBalanceServiceProcessor
) : suspend (FlowCollector<AccountBalanceServiceState>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<AccountBalanceServiceState>) {
        processor.gateway.setPresence(true)
    }
}
