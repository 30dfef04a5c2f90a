/*
 * Derives the login session state from whether a stored login exists and from a stored timeout
 * flag, which refreshToken writes and authenticate reads.
 */
package app.repository

import app.di.wrap.ValueGetter
import app.di.wrap.ValueSlot
import repository.AuthFlow
import app.model.DisplayPage.SessionState
import app.model.LoginAuth

class LoginStatusProvider(
    private val sessionHolder: ValueGetter<LoginAuth?>,
    private val localTimeoutFlag: ValueSlot<Boolean>
) : AuthFlow {
    override suspend fun authenticate(localTimeout: Boolean): SessionState {
        val authExist = sessionHolder.get() != null
        val timeoutFlag = localTimeoutFlag.get()
        // Order matters: a true localTimeout argument wins even when a login is stored, and a
        // stored login with the flag false gives LOGGED_IN_BEFORE_HOME.
        return when {
            localTimeout ->
                SessionState.LOCAL_TIMEOUT
            !authExist ->
                SessionState.NOT_LOGGED_IN
            !timeoutFlag ->
                SessionState.LOGGED_IN_BEFORE_HOME
            else ->
                SessionState.LOGGED_IN
        }
    }

    override suspend fun refreshToken(localTimeout: Boolean) {
        localTimeoutFlag.set(localTimeout)
    }
}
