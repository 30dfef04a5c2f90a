package app.paymentdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.logic.RealPaymentDetailsViewModel

/**
 * Provides the payment details view model factory to [content].
 *
 * @param content UI component that reads the provided factory.
 */
@Composable
fun PaymentDetailsScreen(
    content: @Composable () -> Unit,
) {
    // Wrapped in a composable lambda so the view model is obtained within the reader's
    // composition, not here.
    val viewModelProvider: @Composable () -> PaymentDetailsDispatcher =
        @Composable { hiltViewModel<RealPaymentDetailsViewModel>() }
    // Every composable inside content that reads the local gets this Hilt-backed view model.
    CompositionLocalProvider(LocalPaymentDetailsViewModelFactory provides viewModelProvider, content = content)
}
