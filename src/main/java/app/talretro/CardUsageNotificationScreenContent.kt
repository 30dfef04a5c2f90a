/*
 * A composable function object that calls CardUsageNotificationScreen when it is invoked.
 */
package app.talretro

import androidx.compose.runtime.Composable

object CardUsageNotificationScreenContent: @Composable () -> Unit {
  @Composable
  override fun invoke() {
    CardUsageNotificationScreen()
  }
}
