/*
 * Supplies the home-screen store factory to everything composed inside Content; the factory
 * resolves a Hilt-scoped view model lazily, only when a descendant invokes it.
 */
package app.loan.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.home.loan.logic.RealLoanUserHomeViewModel

object LoanUserHomeScreen {

    @Composable
    fun Content(content: @Composable () -> Unit) =
        CompositionLocalProvider(
            LoanUserHomeLocals.LocalLoanUserHomeViewModelFactory provides {
                hiltViewModel<RealLoanUserHomeViewModel>()
            },
            content = content,
        )
}
