/*
 * UI state holding the login auth, which is null by default and when none is found.
 */
package travelservice2

import ui.core.MviState
import app.model.LoginAuth

data class TravelServiceState(val loginAuth: LoginAuth? = null) : MviState {
    override fun toString(): String = "State(loginAuth=$loginAuth)"
}
