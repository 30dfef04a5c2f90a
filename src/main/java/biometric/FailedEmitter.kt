/*
 * Sends FallbackAuth whenever the state has the fallback flag set.
 */
package biometric

import kotlinx.coroutines.channels.Channel

suspend fun failedEmitter(
    state: State,
    effects: Channel<AuthEffect>
) {
    if (state.shouldFallbackAuth) {
        effects.send(AuthEffect.FallbackAuth)
    }
}
