/*
 * Exposes the card usage notification screen as a reusable composable lambda.
 */
package app.talretro

import androidx.compose.runtime.Composable

object CardUsageNotificationComposables {
  val content: @Composable () -> Unit = { CardUsageNotificationScreenContent() }
}
