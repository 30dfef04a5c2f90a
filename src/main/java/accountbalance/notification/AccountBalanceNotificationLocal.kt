/*
 * Composition local that hands the screen its store factory; the default throws.
 */
package accountbalance.notification

import androidx.compose.runtime.compositionLocalOf

internal val LocalAccountBalanceNotificationViewModelFactory =
    compositionLocalOf { AccountBalanceNotificationViewModelFactoryDefault }
