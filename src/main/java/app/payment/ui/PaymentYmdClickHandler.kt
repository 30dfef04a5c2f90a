/*
 * Wraps a row callback, passing the first six characters of the date string (20240315 becomes
 * 202403) and an analytics event chosen by row index.
 */
package app.payment.ui

import app.model.AnalyticsEvent

internal class PaymentYmdClickHandler(
    private val onPaymentListItemClicked: (String, AnalyticsEvent?) -> Unit,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(paymentYmd: String) {
        onPaymentListItemClicked(paymentYmd.substring(0, 6), AnalyticsEvent.fromIndex(index))
    }
}
