/*
 * Wraps content so any composable inside can read the notification-permission view model factory
 * through a composition local instead of receiving it as a parameter.
 */
package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.notification.NotificationPermissionLocals.LocalNotificationPermissionViewModelFactory

@Composable
fun NotificationPermissionScreen(
    content: @Composable () -> Unit,
) {

    CompositionLocalProvider(
        LocalNotificationPermissionViewModelFactory provides NotificationPermissionViewModelFactory,
        content = content
    )

}
