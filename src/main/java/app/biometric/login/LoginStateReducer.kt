/*
 * Reduces a login result into state by replacing only loginAuth and keeping every other field.
 */
package app.biometric.login

import app.model.LoginAuth
import app.auth.state.Resource

class LoginStateReducer: BiometricLoginReducer {
    override fun reduce(
        state: BiometricLoginState,
        loginAuth: Resource<LoginAuth>
    ): BiometricLoginState {
        return state.copy(loginAuth = loginAuth)
    }
}
