/*
 * Turns a chosen payment date into a call that also carries the analytics event looked up from the
 * stored payment type.
 */
package app.payment.flow

import app.model.AnalyticsEvent

private class PaymentDateHandler(private val onPaymentSelected: Function2<String, AnalyticsEvent?, Unit>, private val paymentType: Int) : Function1<String, Unit> {
    override fun invoke(paymentYmd: String) {
        onPaymentSelected(paymentYmd, AnalyticsEvent.fromIndex(paymentType))
    }
}
