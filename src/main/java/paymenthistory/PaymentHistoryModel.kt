/*
 * Binds the payment-history store to its state, result and event types.
 */
package paymenthistory

import ui.core.StateStore

interface PaymentHistoryModel : StateStore<
        State, PaymentHistoryResult, PaymentHistoryEvent> {
}
