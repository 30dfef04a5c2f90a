/*
 * Fallback factory that throws IllegalStateException, signalling no model factory was provided.
 */
package paymenthistory

import androidx.compose.runtime.Composable

val PaymentHistoryModelDefault: @Composable () -> PaymentHistoryModel = {
    error("not LocalPaymentHistoryViewModelFactory provided")
}
