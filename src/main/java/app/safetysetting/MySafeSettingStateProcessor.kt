/*
 * On Idle, reads the current quote from the session repository, converts it with
 * toSafeSettingItems and builds three items from its flags: report, SydeNix and bank account.
 * Items with no flag set are dropped, and one State with the rest is emitted; for example, if only
 * accountBalance is true, the list holds just BankAccount. Nothing is sent on the effect channel
 * and the incoming state is not read, so each Idle rebuilds the list from scratch.
 */
package app.safetysetting

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.OrderSession

class MySafeSettingStateProcessor(
    private val safetySettingRepository: OrderSession
) : MySafeSettingReducer {
    override suspend fun process(
        state: State,
        actionFlow: Channel<Any>,
        event: MySafeSettingAction
    ): Flow<State> {
        return when (event) {
            is MySafeSettingAction.Idle -> flow {
                val safeSettingQuote = safetySettingRepository.getCurrentQuote()
                val safeSettingItems =  safeSettingQuote.toSafeSettingItems()
                val allItems: List<SafetySettingItem> = listOf(
                    SafetySettingItem.Report(
                        hasCardNotification = safeSettingItems.cardUsage,
                        hasLordeLio = safeSettingItems.lordeLio,
                    ),
                    SafetySettingItem.SydeNix(
                        hasSydeNix = safeSettingItems.sydeNix,
                    ),
                    SafetySettingItem.BankAccount(
                        hasNextValteNoNotification = safeSettingItems.nextPayment,
                        hasAccountBalanceNotification = safeSettingItems.accountBalance,
                    )
                )
                // Filter only items with notifications
                val newStateSettingItem =  allItems.filter { it.hasNotification() }
                emit(
                    State(
                        mySafeSettingItems = newStateSettingItem,
                    )
                )
            }
        }
    }
}
