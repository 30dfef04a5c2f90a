/*
 * Emits Loading first, then Loaded carrying the given payment, or a default Failure when the
 * payment is null.
 */
package app.paymentdetails

import app.model.IndividualPayment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PaymentDetailsState>.loadPaymentDetails(targetInfo: IndividualPayment?) {
    emit(PaymentDetailsState.Loading)
    if (targetInfo == null) {
        emit(PaymentDetailsState.Failure())
    } else {
        emit(PaymentDetailsState.Loaded(details = targetInfo))
    }
}
