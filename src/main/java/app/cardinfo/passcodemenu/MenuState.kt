/*
 * Holds the menu screen's immutable state: the current login auth, the selected menu and the
 * auth-method lookup result. By default nothing is selected and the result is a successful null.
 */
package app.cardinfo.passcodemenu

import app.auth.state.Resource
import app.model.AuthMethod5
import app.model.LoginAuth
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import ui.core.MviState

data class MenuState(
  val loginAuth: LoginAuth? = null,
  val menu: CydeNixMenuAction? = null,
  val authMethod: Resource<AuthMethod5?> = Resource.Success(null)
) : MviState {
  /**
   * Keeps the "State" label in logs instead of the class name.
   */
  override fun toString(): String =
    "State(loginAuth=$loginAuth, menu=$menu, authMethod=$authMethod)"
}
