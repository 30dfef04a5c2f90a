/*
 * Fallback view-model factory that throws IllegalStateException whenever a composable invokes it.
 */
package app.ui.notification

import androidx.compose.runtime.Composable

internal object MissingViewModelFactory {

    val instance: @Composable () -> NotificationPermissionViewModel = {
        error("not LocalNotificationPermissionViewModelFactory provided")
    }
}
