/*
 * Screen state holding a nullable LoginAuth; toString prints it as State(loginAuth=...).
 */
package bririlio

import app.model.LoginAuth
import ui.core.MviState

data class BririLioState(
    val loginAuth: LoginAuth?,
) : MviState {
    override fun toString(): String = "State(loginAuth=$loginAuth)"
}
