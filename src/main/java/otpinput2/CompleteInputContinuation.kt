/*
 * Picks the effect to send after OTP entry from state.authStatus: success moves to the next
 * screen, while an error shows a dialog carrying the InputOTP event.
 */
package otpinput2

import common.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun completeInputContinuation(
    state: TwoFactorOTPInputState,
    stateFlow: Channel<TwoFactorOTPInputEffect>,
    processor: TwoFactorOTPInputStateProcessor,
    event: TwoFactorOTPInputEvent.InputOTP
) {
    state.authStatus.foldResourceAsync(
        onSuccess = { completeInputSubmitContinuation(stateFlow, processor) },
        onError = { completeInputEventContinuation(stateFlow, it, event) }
    )
}
