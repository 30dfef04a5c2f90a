/*
 * Emits the constructor's state with paymentHistorySession replaced by the service's usage
 * statement result, so fields changed in later emissions are not carried over.
 */
package app.loan.home

import kotlinx.coroutines.flow.FlowCollector

class PaymentListItemClickFetch(private val state: LoanHomeState, private val processor: LoanUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<LoanHomeState>) {
        collector.emit(state.copy(
            paymentHistorySession = processor.service.getUsageStatement()
        ))
    }
}
