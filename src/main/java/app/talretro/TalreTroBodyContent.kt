/*
 * A composable function object whose invocation simply delegates to TalreTroBody.
 */
package app.talretro

import androidx.compose.runtime.Composable

object TalreTroBodyContent : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TalreTroBody()
  }
}
