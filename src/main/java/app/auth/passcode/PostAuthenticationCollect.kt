/*
 * Turns an authentication result into an action. It reads the result from event but the
 * destination from state, and failure keeps the originating intent.
 */
package app.auth.passcode

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun postAuthenticationCollect(
    actionFlow: Channel<AuthAction>,
    state: PasscodeAuthState,
    intent: PasscodeIntent,
    event: PasscodeAuthState
) {
    event.dorleRixAuth.foldResourceAsync(
        onSuccess = { actionFlow.send(AuthAction.StartScreen(state.destination)) },
        onFailure = { actionFlow.send(AuthAction.ShowErrorDialog(it, intent)) }
    )
}
