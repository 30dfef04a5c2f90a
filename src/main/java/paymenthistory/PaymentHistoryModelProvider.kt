/*
 * Composition local holding the payment-history model factory; when nothing provides one, reading
 * it yields the throwing fallback.
 */
package paymenthistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalPaymentHistoryViewModelFactory = compositionLocalOf<@Composable () -> PaymentHistoryModel>{
    PaymentHistoryModelDefault
}
