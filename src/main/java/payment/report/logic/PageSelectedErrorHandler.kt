/*
 * Lowers the processor's idling counter raised by PageSelectedCollector; the collector and the
 * error are ignored.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import kotlinx.coroutines.flow.FlowCollector

class PageSelectedErrorHandler(
    private val processor: PaymentReportStateProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<PaymentReportState>, error: Throwable?) {
        processor.idlingResource.decrement()
    }
}
