/*
 * Sends an error-dialog effect pairing the service error with the InputOTP event that caused it.
 */
package otpinput2

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal suspend fun completeInputEventContinuation(flow: Channel<TwoFactorOTPInputEffect>, it: ServiceError, event: TwoFactorOTPInputEvent.InputOTP) {
    flow.send(TwoFactorOTPInputEffect.ShowErrorDialog(it, event))
}
