/*
 * Provides a lambda rather than a view model, so one is created through Hilt only where the
 * content reads the local and calls it.
 */
package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.mypage.billingstatement.logic.RealBillingStatementViewModel

/**
 * Gives [content] the billing statement view model through [LocalBillingStatementViewModelFactory].
 */
@Composable
fun showBillingStatement(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalBillingStatementViewModelFactory provides { hiltViewModel<RealBillingStatementViewModel>() },
        content = content
    )
}
