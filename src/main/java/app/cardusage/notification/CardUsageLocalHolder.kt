/*
 * Holds a composition local that gives composables a factory for the card usage notification
 * store; if none is provided, the default factory throws.
 */
package app.cardusage.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object CardUsageLocalHolder {
    private val DefaultFactoryProvider: () -> @Composable () -> CardUsageNotificationStore = {
        MissingViewModelFactory
    }

    val localViewModelFactory =
        compositionLocalOf(defaultFactory = DefaultFactoryProvider)
}
