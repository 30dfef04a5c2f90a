package app.loan.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Screens read the store through this local so a different factory can be provided in place of the
 * Hilt one.
 */
object LoanUserHomeLocals {
    // The default factory only fails once it is invoked without a provider.
    val LocalLoanUserHomeViewModelFactory =
        compositionLocalOf<@Composable () -> LoanUserHomeStore> {
            { error("not LocalLoanUserHomeViewModelFactory provided") }
        }
}
