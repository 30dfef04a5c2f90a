/*
 * The default factory for that local: calling it throws IllegalStateException, so a missing
 * provider fails on first use.
 */
package accountbalance.service

import androidx.compose.runtime.Composable

internal object MissingViewModelFactoryProvider {
    val instance: @Composable () -> AccountLinkProcessor = {
        error("not LocalAccountBalanceServiceViewModelFactory provided")
    }
}
