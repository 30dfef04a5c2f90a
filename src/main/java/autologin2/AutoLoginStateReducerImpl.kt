/*
 * Ignores the incoming state and returns a new State that holds only the given login result.
 */
package autologin2

import app.auth.state.Resource
import app.model.LoginAuth

class AutoLoginStateReducerImpl : AutoLoginStateReducer {
    override fun reduce(state: State, loginAuth: Resource<LoginAuth>): State =
        State(
            loginAuth = loginAuth,
        )
}
