/*
 * Holds the notification settings screen as a stored composable lambda.
 */
package mypage.menu

import androidx.compose.runtime.Composable

object NotificationSettingsComposables {

    val PreviewContent: @Composable () -> Unit = {
        NotificationSettingsScreen()
    }
}
