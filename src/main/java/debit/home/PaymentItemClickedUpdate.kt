/*
 * Fetches the payment history and emits the processor state with that result, mapped through
 * unit(), as webViewMainSession.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.unit

class PaymentItemClickedUpdate(private val processor: DebitUserHomeStateProcessor) {
    suspend operator fun FlowCollector<HomeState>.invoke() {
        emit(
            processor.state.copy(
                webViewMainSession = processor.debitRepository.getDebitPaymentHistory().map { it.unit() },
            ),
        )
    }
}
