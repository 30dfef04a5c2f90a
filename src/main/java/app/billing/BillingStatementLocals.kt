package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The default factory fails only when it is invoked without a provided value.
val LocalBillingStatementViewModelFactory =
    compositionLocalOf<@Composable () -> BillingStatementViewModel> {
        { error("not LocalBillingStatementViewModelFactory provided") }
    }
