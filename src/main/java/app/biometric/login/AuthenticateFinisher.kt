/*
 * Sends a NavigateHome effect to the channel, suspending until it is accepted.
 */
package app.biometric.login

import kotlinx.coroutines.channels.Channel

internal suspend fun authenticateFinisher(effects: Channel<LoginEffect>) {
    effects.send(LoginEffect.NavigateHome)
}
