/*
 * Wraps a screen so that anything inside it that reads LocalPaymentHistoryViewModelFactory gets
 * the Hilt view model.
 */
package paymenthistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.usagestatus.paymenthistory.logic.RealPaymentHistoryViewModel

/**
 * The payment history screen's [content] with its store, the activity's view model.
 */
@Composable
fun PaymentHistoryLayout(content: @Composable () -> Unit) {
    // A lambda is provided, so hiltViewModel runs where the factory is invoked and uses that
    // point's ViewModelStoreOwner.
    CompositionLocalProvider(
        LocalPaymentHistoryViewModelFactory provides { hiltViewModel<RealPaymentHistoryViewModel>() },
        content = content,
    )
}
