/*
 * Derives the next screen state from the current state and a login result.
 */
package app.biometric.login

import app.auth.state.Resource
import app.model.LoginAuth

interface BiometricLoginReducer {
    fun reduce(state: BiometricLoginState, loginAuth: Resource<LoginAuth>): BiometricLoginState
}
