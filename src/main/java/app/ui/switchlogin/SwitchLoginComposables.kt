/*
 * Sends Start to the current switch-login view model on each composition of content, then draws
 * SwitchLoginScreen.
 */
package app.ui.switchlogin

import androidx.compose.runtime.Composable
import switchlogin.SwitchLoginEvent
import switchlogin.currentSwitchLoginViewModel

data object SwitchLoginComposables {
  val content: @Composable () -> Unit = {
  currentSwitchLoginViewModel().sendEvent(SwitchLoginEvent.Start)
  SwitchLoginScreen()
  }
}
