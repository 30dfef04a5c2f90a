package app.login.state

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.LoginType
import ui.core.MviState

/**
 * A null loginType is handled as the ID-and-password variant by the login steps.
 */
data class State(
    val loginType: LoginType? = null,
    val inputResult: InputResult = InputResult(),
    val loginAuth: Resource<LoginAuth>? = null
) : MviState {
    /**
     * The screen reads the login result under this name.
     */
    val userState: Resource<LoginAuth>? get() = loginAuth
}
