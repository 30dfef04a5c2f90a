/*
 * Holds the login screen's state transitions: each method returns a copy of the given State with
 * one field replaced, driven by an auth result, new input or a login type change.
 */
package app.login.state

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.LoginType

class IdPasswordLoginReducer : LoginStateReducer {
    override fun reduceAuth(
        state: State,
        loginAuth: Resource<LoginAuth>
    ): State {
        // A failed login also resets inputResult to a fresh InputResult, so the user starts input
        // again. Any other resource state only replaces loginAuth.
        return when (loginAuth) {
            is Resource.Failure -> state.copy(inputResult = InputResult(), loginAuth = loginAuth)
            else -> state.copy(loginAuth = loginAuth)
        }
    }


    override fun reduceInput(
        state: State,
        inputResult: InputResult
    ): State {
        return state.copy(inputResult = inputResult)
    }

    override fun reduceLoginType(
        state: State,
        loginType: LoginType
    ): State {
        return state.copy(loginType = loginType)
    }
}
