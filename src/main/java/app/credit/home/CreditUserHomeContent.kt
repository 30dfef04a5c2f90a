package app.credit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Supplies the view model backed factory to everything in content, so currentStateProcessor works
 * inside it.
 */
@Composable
fun CreditUserHomeContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalCreditUserHomeViewModelFactory.b(CreditUserHomeViewModelProvider)) {
        content()
    }
}
