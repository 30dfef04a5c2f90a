package app.auth.passcode

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun postAuthenticationCollect(
    actionFlow: Channel<AuthAction>,
    state: PasscodeAuthState,
    intent: PasscodeIntent,
    event: PasscodeAuthState
) {
    // Reads the result from the emitted event, but the start destination comes from the earlier
    // state.
    event.dorleRixAuth.foldResourceAsync(
        ifSuccess = { actionFlow.send(AuthAction.StartScreen(state.destination)) },
        ifError = { actionFlow.send(AuthAction.ShowErrorDialog(it, intent)) }
    )
}
