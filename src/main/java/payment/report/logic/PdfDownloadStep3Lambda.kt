/*
 * PDF download step 3 fetches the external site one-time token from the data loader, then emits
 * initialState with that token set.
 */
package payment.report.logic

import paymentreport.PaymentReportStateProcessor
import kotlinx.coroutines.flow.FlowCollector

/**
 * PDFダウンロード処理のステップ3 = ワンタイムトークンの取得
 */
internal suspend fun pdfDownloadStep3Lambda(
    initialState: PaymentReportState,
    processor: PaymentReportStateProcessor,
    flow: FlowCollector<PaymentReportState>,
) {
    val token = processor.dataLoader.getExternalSiteOnetimeToken()
    val updated = initialState.copy(externalSiteOnetimeToken = token)
    flow.emit(updated)
}
