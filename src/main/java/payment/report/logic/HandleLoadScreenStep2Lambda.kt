/*
 * Step 2 of screen loading marks the idling resource busy, then emits the state with payment
 * history reset to Resource.Empty.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 画面情報のローディング処理のステップ2 = 支払い履歴を初期状態にして発行する
 */
internal suspend fun handleLoadScreenStep2Lambda(
    processor: PaymentReportStateProcessor,
    state: PaymentReportState,
    flow: FlowCollector<PaymentReportState>,
) {
    // The decrement in loadScreenErrorHandler undoes this increment.
    processor.idlingResource.increment()
    flow.emit(state.copy(paymentHistory = Resource.Empty))
}
