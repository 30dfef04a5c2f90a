/*
 * Click handler that sends a sort-button tap with the date-descending key to the event callback.
 */
package app.payment2

import payment.report.logic.PaymentReportEvent
import app.auth.state.SortKeys2

class SortByDateDescAction(private val onSortSelected: (PaymentReportEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        this.onSortSelected(PaymentReportEvent.SortButtonTapped(SortKeys2.DATE_DESC))
    }
}
