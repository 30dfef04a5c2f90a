/*
 * Turns a failed login-auth result into a dialog effect tied to its RequestLoginAuth event.
 */
package passcode.login

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class RequestLoginAuthCollect(
    private val flow: Channel<PasscodeLoginEffect>,
    private val event: PasscodeLoginEvent.RequestLoginAuth
) {
    suspend fun invoke(state: PasscodeLoginState) {
        val loginAuthState = state.loginAuth
        // Any state other than Failure, including null or Success, sends nothing.
        if (loginAuthState == null || loginAuthState !is Resource.Failure) {
            return
        }

        // NoEffect always goes out before ShowDialog, so each failure sends two effects.
        this@RequestLoginAuthCollect.flow.send(
            PasscodeLoginEffect.NoEffect
        )
        flow.send(
            PasscodeLoginEffect.ShowDialog(
                appError = loginAuthState.error,
                sourceEvent = event
            )
        )
    }
}
