package app.paymentdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The default factory fails: a factory has to be provided by an enclosing composable.
val LocalPaymentDetailsViewModelFactory = compositionLocalOf<@Composable () -> PaymentDetailsDispatcher> {
    { error("not LocalPaymentDetailsViewModelFactory provided") }
}

/**
 * Calling this outside PaymentDetailsScreen throws, because the default factory in the local
 * fails.
 */
@Composable
fun currentPaymentDetailsViewModelFactory(): PaymentDetailsDispatcher =
    LocalPaymentDetailsViewModelFactory.current()
