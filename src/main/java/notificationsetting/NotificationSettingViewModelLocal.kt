/*
 * Composition local holding the view model factory; defaults to the throwing factory.
 */
package notificationsetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val viewModelLocal =
    compositionLocalOf<@Composable () -> NotificationSettingViewModel> { MissingNotificationSettingViewModel }
