/*
 * Adapts onAction into a filter callback that wraps each chosen filter in a SetFiltering event.
 */
package paymentreport

import app.model.PaymentReportFiltering
import payment.report.logic.PaymentReportEvent

private fun filterSelectedHandler(
    onAction: (PaymentReportEvent) -> Unit
): (PaymentReportFiltering) -> Unit {
    return { filter ->
        onAction(PaymentReportEvent.SetFiltering(filter))
    }
}
