/*
 * Step 3 of screen loading fetches the suggestions list, payment history and web finance menu
 * settings, then emits one state holding all three.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import kotlinx.coroutines.flow.FlowCollector

/**
 * 画面情報のローディング処理のステップ3 = データ収集
 */
internal suspend fun handleLoadScreenStep3Lambda(
    processor: PaymentReportStateProcessor,
    state: PaymentReportState,
    flow: FlowCollector<PaymentReportState>,
) {
    val loginAuth = processor.statementRepository.getSuggestionsList()
    // Each history entry's detailMenuList is re-sorted with DescendingIdComparator, so step 4's
    // page lookup sees it in descending customerChargeClosingYmd order.
    val paymentHistory =
        processor.statementRepository.getPaymentHistory().map { raw ->
            val detailMenuSorted =
                raw.detailMenuList.sortedWith(
                    DescendingIdComparator(),
                )
            raw.copy(detailMenuList = detailMenuSorted)
        }
    val webFinanceMenuSettings = processor.operationHandler.getWebFinanceMenuSettings()

    // Emitting once after every fetch means collectors never see a partly loaded state.
    flow.emit(
        state.copy(
            loginAuth = loginAuth,
            webFinanceMenuSettings = webFinanceMenuSettings,
            paymentHistory = paymentHistory,
        )
    )
}
