/*
 * Immutable pass-code screen state; loginAuth stays null until something loads it.
 */
package ui.passcode

import app.model.LoginAuth
import ui.core.MviState

data class PassCodeLoginState(
    val loginAuth: LoginAuth? = null
) : MviState {
    override fun toString(): String = "State(loginAuth=$loginAuth)"
}
