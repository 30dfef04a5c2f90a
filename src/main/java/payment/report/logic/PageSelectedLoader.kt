/*
 * Loads the selected month's statement and emits one state update. The fetched details are sorted
 * by the state's current sort order, the filtering rules are reset to a fresh default, and the
 * repository's presence value is attached.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import app.auth.state.Resource
import app.ext.applySortOrder
import app.model.PaymentDetails
import app.model.PaymentHistory
import app.model.PaymentReportFiltering
import kotlinx.coroutines.flow.FlowCollector

class PageSelectedLoader(
    private val processor: PaymentReportStateProcessor,
    private val source: PaymentHistory,
    private val pageKey: String,
    private val state: PaymentReportState,
) {
    suspend operator fun invoke(collector: FlowCollector<PaymentReportState>) {
        val result = processor.fetchStatementByMonth(source, pageKey)
        // Any result other than Success2 keeps the state marked as initially loading.
        val isLoading = result !is Resource.Success2<*>
        val paymentDetails = result.map { it.applySortOrder(state.sortOrder) }

        val filtering = PaymentReportFiltering()
        val accountDataInquiry = processor.paymentDetailsRepository.getPresence()

        collector.emit(
            state.copy(
                paymentDetails = paymentDetails,
                accountDataInquiry = accountDataInquiry,
                filteringRules = filtering,
                isInitialLoading = isLoading
            )
        )
    }
}
