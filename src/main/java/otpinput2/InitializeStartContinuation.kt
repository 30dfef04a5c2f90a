/*
 * After issuance, sends the follow-up effect chosen from state.issuanceStatus: success focuses the
 * first OTP field, and an error shows a dialog.
 */
package otpinput2

import common.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun initializeStartContinuation(
    state: TwoFactorOTPInputState,
    flow: Channel<TwoFactorOTPInputEffect>,
    action: TwoFactorOTPInputEvent.Initialize
) {
    state.issuanceStatus.foldResourceAsync(
        onSuccess = { initializeTimerContinuation(flow) },
        onError = { initializeEventContinuation(flow, it, action) }
    )
}
