/*
 * Function object that, when invoked, reports an ascending-amount sort tap to its callback.
 */
package app.payment2

import app.auth.state.SortKeys2
import payment.report.logic.PaymentReportEvent

class AmountAscendingClick(
    private val onSortSelected: (PaymentReportEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSortSelected(PaymentReportEvent.SortButtonTapped(SortKeys2.AMOUNT_ASC))
    }
}
