/*
 * The default store factory. Calling it throws, so any composable that reads the local without a
 * provider fails immediately.
 */
package app.cardusage.notification

import androidx.compose.runtime.Composable

val MissingViewModelFactory: @Composable () -> CardUsageNotificationStore = {
    throw IllegalStateException("not LocalCardUsageNotificationViewModelFactory provided")
}
