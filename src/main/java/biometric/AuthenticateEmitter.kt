/*
 * Sends one Close effect on the given channel; it reads no state.
 */
package biometric

import kotlinx.coroutines.channels.Channel

suspend fun authenticateEmitter(
    stateFlow: Channel<AuthEffect>
) {
    stateFlow.send(AuthEffect.Close)
}
