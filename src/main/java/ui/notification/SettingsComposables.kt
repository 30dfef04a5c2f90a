/*
 * Wraps the notification permission route in a fresh composable lambda on each call.
 */
package ui.notification

import androidx.compose.runtime.Composable

/**
 * Content of the notification permission screen.
 */
object SettingsComposables {
    fun settingsComposable(): @Composable () -> Unit = { NotificationPermissionRoute() }
}
