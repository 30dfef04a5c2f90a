/*
 * Events the payment-history store accepts; only the tax-return details click exists.
 */
package paymenthistory

import ui.core.AuthStoreEvent

sealed class PaymentHistoryEvent : AuthStoreEvent {
    object TaxReturnDetailsClick : PaymentHistoryEvent() {}
}
