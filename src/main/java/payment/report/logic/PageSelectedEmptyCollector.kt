/*
 * Handles a page selection by doing nothing: no state is emitted.
 */
package payment.report.logic

import kotlinx.coroutines.flow.FlowCollector

class PageSelectedEmptyCollector {
    suspend operator fun invoke(collector: FlowCollector<PaymentReportState>) {
        return
    }
}
