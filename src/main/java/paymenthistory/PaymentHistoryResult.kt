/*
 * Results the payment-history processor sends: no visible change, or an error dialog carrying the
 * failure and the event that triggered it.
 */
package paymenthistory

import app.auth.state.ServiceError

sealed class PaymentHistoryResult {
    object NoChange : PaymentHistoryResult() {}
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: PaymentHistoryEvent
    ) : PaymentHistoryResult() {}
}
