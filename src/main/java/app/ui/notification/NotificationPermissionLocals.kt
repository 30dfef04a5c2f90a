/*
 * Exposes a composition local holding the composable view-model factory; reading it without a
 * provider returns the throwing fallback.
 */
package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object NotificationPermissionLocals {

    val LocalNotificationPermissionViewModelFactory: ProvidableCompositionLocal<@Composable () -> NotificationPermissionViewModel> =
        compositionLocalOf { MissingViewModelFactory.instance }
}
