package app.codedisplay

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

/**
 * Handles the OnTick event by sending the Dismissed effect.
 * Only dispatches if handlesOnTick is false and issuerStatus is Success2.
 * Corresponds to: handleOnTick in CodeDisplayStateProcessor.kt
 */
suspend fun onTickStateForwarder(
    state: CodeDisplayState,
    stateFlow: Channel<CodeDisplayEffect>
) {
    val issuerStatus = state.issuerStatus
    // Dismissal needs both conditions: a loaded Success2 status and a stopped timer, so a failed
    // or empty load never dismisses.
    if (issuerStatus is Resource.Success2 && !state.handlesOnTick) {
        stateFlow.send(CodeDisplayEffect.Dismissed)
    }
}
