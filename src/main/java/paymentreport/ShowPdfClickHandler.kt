/*
 * Binds a page index into a callback that sends PDFDownloadClick for it.
 */
package paymentreport

import payment.report.logic.PaymentReportEvent

internal fun showPdfClickHandler(
    onAction: (PaymentReportEvent) -> Unit,
    pageIndex: Int
): () -> Unit {
    return {
        onAction(PaymentReportEvent.PDFDownloadClick(pageIndex))
    }
}
