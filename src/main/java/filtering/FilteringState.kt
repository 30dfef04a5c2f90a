/*
 * Holds the immutable filtering state that handlers copy and re-emit; the menu and payment details
 * start null, and the rules start at their defaults.
 */
package filtering

import ui.core.MviState
import app.model.DetailMenuList2
import app.model.PaymentDetails
import app.model.PaymentReportFiltering

data class FilteringState(
    val detailMenuList: DetailMenuList2? = null,
    val paymentDetails: PaymentDetails? = null,
    val filteringRules: PaymentReportFiltering = PaymentReportFiltering(),
) : MviState {

    /**
     * Prints with a "State(" prefix instead of the class name.
     */
    override fun toString(): String =
        "State(detailMenuList=$detailMenuList, paymentDetails=$paymentDetails, filteringRules=$filteringRules)"
}
