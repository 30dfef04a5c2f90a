/*
 * Payment details events; Load carries a payment that may be null.
 */
package app.paymentdetails

import app.model.IndividualPayment
import ui.core.AuthStoreEvent

sealed class PaymentDetailsEvent : AuthStoreEvent {
    data class Load(val targetInfo: IndividualPayment?) : PaymentDetailsEvent()
}
