/*
 * PDF download step 2 emits the state with the one-time token cleared to Resource.Empty before
 * step 3 fetches it.
 */
package payment.report.logic

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * PDFダウンロード処理のステップ2 = ワンタイムトークンを初期状態にする
 */
internal suspend fun pdfDownloadStep2Lambda(
    state: PaymentReportState,
    flow: FlowCollector<PaymentReportState>,
) {
    flow.emit(state.copy(externalSiteOnetimeToken = Resource.Empty))
}
