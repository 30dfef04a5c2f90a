/*
 * On a payment list click, increments the idling resource before emitting, then emits the stored
 * state with paymentHistorySession set to Empty.
 */
package app.loan.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class PaymentListItemClickState(private val processor: LoanUserHomeStateProcessor, private val state: LoanHomeState) {
    suspend operator fun invoke(collector: FlowCollector<LoanHomeState>) {
        processor.homeScreenIdlingResource.increment()
        collector.emit(state.copy(paymentHistorySession = Resource.Empty))
    }
}
