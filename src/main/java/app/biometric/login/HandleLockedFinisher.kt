/*
 * Sends a ShowDialog effect that carries the lock error together with the OnLocked action that
 * raised it.
 */
package app.biometric.login

import kotlinx.coroutines.channels.Channel

internal suspend fun handleLockedFinisher(
    effects: Channel<LoginEffect>,
    onLocked: BiometricLoginAction.OnLocked
) {
    effects.send(LoginEffect.ShowDialog(onLocked.biometricsError, onLocked))
}
