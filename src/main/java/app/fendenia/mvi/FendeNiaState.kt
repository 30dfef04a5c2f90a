package app.fendenia.mvi

import app.model.LoginAuth
import ui.core.MviState

/**
 * UI state of the lost-or-stolen screen.
 */
public data class FendeNiaState(
    val loginUserDataCache: LoginAuth?
):MviState {
    /**
     * Prints only the cached login data under the short name State.
     */
    override fun toString(): String = "State(loginUserDataCache=$loginUserDataCache)"
}
