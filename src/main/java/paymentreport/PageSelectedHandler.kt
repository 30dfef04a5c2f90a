/*
 * Adapts onAction into a page callback that sends PageSelected with the given menu list index.
 */
package paymentreport

import payment.report.logic.PaymentReportEvent

private fun pageSelectedHandler(
    onAction: (PaymentReportEvent) -> Unit
): (Int) -> Unit {
    return { menuListIndex ->
        onAction(PaymentReportEvent.PageSelected(menuListIndex))
    }
}
