/*
 * Effect processor contract typed to payment-history state, results and events.
 */
package paymenthistory

import ui.core.EffectProcessor

interface PaymentHistoryProcessor :
    EffectProcessor<State, PaymentHistoryResult, PaymentHistoryEvent>
