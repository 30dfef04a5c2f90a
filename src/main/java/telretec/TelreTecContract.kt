/*
 * Screen state holds only the current LoginAuth, which defaults to null and stays null when none
 * exists.
 */
package telretec

import app.model.LoginAuth
import ui.core.MviState

interface TelreTecContract {
    data class State(
        val loginAuth: LoginAuth? = null,
    ) : MviState
}
