/*
 * Screen state: the cached login user, where null makes analytics report logged out.
 */
package app.support2

import app.model.LoginAuth
import ui.core.MviState

data class State(
    val loginUserDataCache:LoginAuth?
) : MviState
