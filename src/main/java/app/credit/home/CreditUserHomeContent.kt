/*
 * Wraps content so that LocalCreditUserHomeViewModelFactory resolves to a factory returning the
 * Hilt-provided RealCreditUserHomeViewModel, ignoring the factory's Composer and Int arguments.
 */
package app.credit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel

@Composable
fun CreditUserHomeContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalCreditUserHomeViewModelFactory provides hiltViewModel<RealCreditUserHomeViewModel>().let { viewModel -> { _, _ -> viewModel } }) {
        content()
    }
}
