/*
 * Emits the given state once with the concern type set to Suspended, leaving all other fields
 * unchanged.
 */
package accountbalance.service

import kotlinx.coroutines.flow.FlowCollector

internal class ConcernedNoticeCoroutine(
    private val state: AccountBalanceServiceState,
) {
    suspend operator fun FlowCollector<AccountBalanceServiceState>.invoke() =
        emit(
            state.copy(accountBalanceServiceType = AccountLinkConcern.Suspended),
        )
}
