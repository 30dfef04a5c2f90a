/*
 * Ends screen loading by decrementing the idling resource that step 2 incremented.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import kotlinx.coroutines.flow.FlowCollector

/**
 * 支払状況画面の読み込み処理の後処理
 */
internal suspend fun loadScreenErrorHandler(
    processor: PaymentReportStateProcessor,
    flow: FlowCollector<PaymentReportState>,
    it: Throwable?,
) {
    processor.idlingResource.decrement()
}
