/*
 * Binds a page index into a callback that sends UsageStatementDetailsClick for that index.
 */
package paymentreport

import payment.report.logic.PaymentReportEvent

internal fun showDetailsClickHandler(
    onAction: (PaymentReportEvent) -> Unit,
    pageIndex: Int
): () -> Unit {
    return {
        onAction(PaymentReportEvent.UsageStatementDetailsClick(pageIndex))
    }
}
