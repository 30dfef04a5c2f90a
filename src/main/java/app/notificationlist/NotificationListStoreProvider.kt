package app.notificationlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Fails when no store factory has been provided to the composition.
internal val localStore: ProvidableCompositionLocal<@Composable () -> NotificationListStore> =
    compositionLocalOf {
        { error("not LocalPaymentDetailsViewModelFactory provided") }
    }

/**
 * Calls the factory supplied through localStore on each read; without one it throws.
 */
@Composable
fun currentStore(): NotificationListStore {
    return localStore.current()
}
