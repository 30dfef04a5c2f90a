/*
 * Requests focus and the keyboard on the first OTP field, with a delay.
 */
package otpinput2

import kotlinx.coroutines.channels.Channel

internal suspend fun initializeTimerContinuation(flow: Channel<TwoFactorOTPInputEffect>) {
    flow.send(TwoFactorOTPInputEffect.FocusAndShowKeyboard(index = 0, shouldDelay = true))
}
