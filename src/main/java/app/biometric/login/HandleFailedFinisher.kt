/*
 * Sends NavigateFallbackLogin only when state.shouldFallbackLogin is set; otherwise it sends
 * nothing.
 */
package app.biometric.login

import kotlinx.coroutines.channels.Channel

internal suspend fun handleFailedFinisher(
    state: BiometricLoginState,
    effects: Channel<LoginEffect>
) {
    if (state.shouldFallbackLogin) {
        effects.send(LoginEffect.NavigateFallbackLogin)
    }
}
