/*
 * A payment details state store that also takes events through dispatch.
 */
package app.paymentdetails

import ui.core.StateStore

interface PaymentDetailsDispatcher : StateStore<PaymentDetailsState, Any, PaymentDetailsEvent> {
    fun dispatch(event: PaymentDetailsEvent)
}
