/*
 * A no-op handler that discards every login settings event it receives.
 */
package app.login.settings

import app.login.menu.LoginSettingsEvent

object LoginSelectionIgnored : (LoginSettingsEvent) -> Unit {
  override fun invoke(it: LoginSettingsEvent) {
  }
}
