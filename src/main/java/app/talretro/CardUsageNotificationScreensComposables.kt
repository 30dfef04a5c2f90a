/*
 * Holds a composable lambda that shows the CardUsageNotificationScreens notification screen.
 */
package app.talretro

import androidx.compose.runtime.Composable

object CardUsageNotificationScreensComposables {
  val content: @Composable () -> Unit = { CardUsageNotificationScreensContent() }
}
