/*
 * Wraps onSelect as a function object and passes each UsageDetailList2 straight through.
 */
package paymentreport

import app.model.UsageDetailList2

class OnItemSelectedAction(
    private val onSelect: (UsageDetailList2) -> Unit
) : (UsageDetailList2) -> Unit {
    override fun invoke(it: UsageDetailList2) {
        onSelect(it)
    }
}
