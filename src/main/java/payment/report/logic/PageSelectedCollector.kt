/*
 * Raises the processor's idling counter for a page selection, then emits the current state with
 * Empty payment details, but only when nothing is cached under this page key.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class PageSelectedCollector(private val processor: PaymentReportStateProcessor, private val pageKey: String, private val state: PaymentReportState) {
    suspend operator fun invoke(collector: FlowCollector<PaymentReportState>) {
        processor.idlingResource.increment()
        val cache = processor.paymentDetailsCache[pageKey]
        if (cache == null) {
            collector.emit(
                state.copy(
                    paymentDetails = Resource.Empty
                )
            )
        }
    }
}
