/*
 * Turns a Load event into a cold flow that runs loadPaymentDetails when collected; the current
 * state is not read.
 */
package app.paymentdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaymentDetailsReducerImpl : PaymentDetailsReducer {

    override fun reduce(
        state: PaymentDetailsState,
        event: PaymentDetailsEvent,
    ): Flow<PaymentDetailsState> = when (event) {
        is PaymentDetailsEvent.Load -> flow { loadPaymentDetails(targetInfo = event.targetInfo) }
    }
}
