/*
 * Replaces the whole filtering state with the loaded menu, payment details and rules.
 */
package filtering

import kotlinx.coroutines.flow.FlowCollector
import app.model.DetailMenuList2
import app.model.PaymentDetails
import app.model.PaymentReportFiltering

class LoadHandler(
    val state: FilteringState,
    val paymentType: DetailMenuList2?,
    val paymentDetails: PaymentDetails?,
    val filteringRules: PaymentReportFiltering?
) {

    suspend operator fun invoke(collector: FlowCollector<FilteringState>) {

        // Missing rules fall back to defaults, so filteringRules is never null. The old state,
        // including its rules, is discarded rather than copied.
        val filteringRules = filteringRules ?: PaymentReportFiltering()

        collector.emit(
            FilteringState(
                detailMenuList = paymentType,
                paymentDetails = paymentDetails,
                filteringRules = filteringRules,

                )
        )
    }
}
