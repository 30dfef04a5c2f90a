/*
 * Fallback factory that fails at once when no LocalAccountBalanceNotificationViewModelFactory
 * value has been provided.
 */
package accountbalance.notification

import androidx.compose.runtime.Composable

internal val AccountBalanceNotificationViewModelFactoryDefault: @Composable () -> AccountBalanceNotificationStore = {
    error("not LocalAccountBalanceNotificationViewModelFactory provided")
}
