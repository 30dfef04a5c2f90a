/*
 * Exposes TalreTroBodyContent as a plain composable lambda through the content property.
 */
package app.talretro

import androidx.compose.runtime.Composable

object TalreTroComposables {
  val content: @Composable () -> Unit = TalreTroBodyContent
}
