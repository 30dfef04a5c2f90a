/*
 * A function object that composes the screen nested inside CardUsageNotificationScreens when
 * invoked.
 */
package app.talretro

import androidx.compose.runtime.Composable

object CardUsageNotificationScreensContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    CardUsageNotificationScreens.CardUsageNotificationScreen()
  }
}
