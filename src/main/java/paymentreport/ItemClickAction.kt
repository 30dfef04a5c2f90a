/*
 * No-argument callback that passes its fixed PaymentHistory item to onItemClick.
 */
package paymentreport

import app.model.PaymentHistory

class ItemClickAction(
    private val onItemClick: (PaymentHistory) -> Unit,
    private val item: PaymentHistory
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
