/*
 * Fetches the overdraft history and emits the processor state with that result, mapped through
 * unit(), as webViewMainSession.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.unit

class OverdraftItemClickedUpdate(private val processor: DebitUserHomeStateProcessor) {
    suspend operator fun FlowCollector<HomeState>.invoke() {
        emit(
            processor.state.copy(
                webViewMainSession = processor.debitRepository.getDebitOverdraftHistory().map { it.unit() },
            ),
        )
    }
}
