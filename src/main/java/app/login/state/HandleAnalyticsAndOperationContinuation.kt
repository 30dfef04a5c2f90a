/*
 * Sends a track-state effect whose screen id depends on whether the login is password-only.
 */
package app.login.state

import app.model.AppServiceId
import app.model.LoginType
import kotlinx.coroutines.channels.Channel

 suspend fun handleAnalyticsAndOperation(state: State, flow: Channel<LoginEffect>) {
    val screenId = when (state.loginType) {
        LoginType.PASSWORD_ONLY -> AppServiceId.ServiceId115227202
        else -> AppServiceId.ServiceId115227200
    }
    // This suspends until the channel can accept the effect, for example while its buffer is full.
    flow.send(LoginEffect.SendTrackState(screenId))

}
