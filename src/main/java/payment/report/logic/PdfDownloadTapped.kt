/*
 * Turns a PDF download tap into an effect. When the one-time token resource succeeds, it sends a
 * PDFDownload with the token and the tapped month index as a string; on failure, it shows an error
 * dialog tied to the tap.
 */
package payment.report.logic

import app.auth.state.foldResourceAsync
import ui.core.ActionFlow
import app.auth.state.mapNotNull

class PdfDownloadTapped(
    private val actionFlow: ActionFlow<PaymentReportEffect>,
    private val request: PaymentReportEvent.PDFDownloadClick
) {
    suspend operator fun invoke(state: PaymentReportState) {
        state.externalSiteOnetimeToken.mapNotNull().foldResourceAsync(
            onSuccess = { response ->
                actionFlow.send(PaymentReportEffect.PDFDownload(response.onetimeToken, request.monthIndex.toString()))
            },
            onFailure = {
                actionFlow.send(PaymentReportEffect.ShowErrorDialog(it, request))
            }
        )
    }
}
