/*
 * Default factory that throws IllegalStateException when no view model was provided.
 */
package notificationsetting

import androidx.compose.runtime.Composable

val MissingNotificationSettingViewModel: @Composable () -> NotificationSettingViewModel = {
    error("not NotificationSettingViewModel provided")
}
