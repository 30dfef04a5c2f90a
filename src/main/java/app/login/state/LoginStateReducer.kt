/*
 * Each method takes the current State plus one kind of update (login type, auth result or input
 * validation) and returns the resulting State.
 */
package app.login.state

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.LoginType

interface LoginStateReducer {

    fun reduceLoginType(state: State, loginType: LoginType): State

    fun reduceAuth(state: State, loginAuth: Resource<LoginAuth>): State

    fun reduceInput(state: State, inputResult: InputResult): State
}
