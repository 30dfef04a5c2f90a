/*
 * Screen state holding an optional login result and a flag for switching to the fallback login;
 * toString prints both fields.
 */
package app.biometric.login

import app.auth.state.Resource
import app.model.LoginAuth
import ui.core.MviState

data class BiometricLoginState(
    val loginAuth: Resource<LoginAuth>? = null,
    val shouldFallbackLogin: Boolean = false
) : MviState {
    override fun toString(): String =
        "State(loginAuth=$loginAuth, shouldFallbackLogin=$shouldFallbackLogin)"
}
