/*
 * Sends an error-dialog effect carrying the service error together with the triggering Initialize
 * event.
 */
package otpinput2

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal suspend fun initializeEventContinuation(
    flow: Channel<TwoFactorOTPInputEffect>,
    it: ServiceError,
    action: TwoFactorOTPInputEvent.Initialize
) {
    flow.send(TwoFactorOTPInputEffect.ShowErrorDialog(it, action))
}
