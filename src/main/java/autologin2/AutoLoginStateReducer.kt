/*
 * Contract for turning a login result into the next screen state.
 */
package autologin2

import app.auth.state.Resource
import app.model.LoginAuth

interface AutoLoginStateReducer {
    fun reduce(
        state: State,
        loginAuth: Resource<LoginAuth>
    ): State
}
