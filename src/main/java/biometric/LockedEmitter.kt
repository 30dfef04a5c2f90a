/*
 * Turns a lockout into a ShowDialog effect, keeping the event itself as sourceEvent beside its
 * error.
 */
package biometric

import kotlinx.coroutines.channels.Channel

/**
 * Handles [AuthEvent.OnLocked]
 */
suspend fun lockedEmitter(
    effects: Channel<AuthEffect>,
    onLocked: AuthEvent.OnLocked
) {
    effects.send(AuthEffect.ShowDialog(
        appError = onLocked.biometricsError,
        sourceEvent = onLocked,
    ))
}
