package otpinput

import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal suspend fun OTPIssuanceStatusCollector(
    otpIssuance: PasscodeAuthEvent.OtpIssuance,
    effect: Channel<PasscodeAuthEffect>,
    previousState: OTPInputState
) {
    // Nothing is sent while issuerStatus is null. Only the success and failure branches send an
    // effect.
    previousState.issuerStatus?.foldResourceAsync(
        onSuccess = {
            if (otpIssuance.isResend) {
                // On a resend the user stays on this screen and sees a dialog built from
                // smsSendNo. On a first issue the effect is Dismissed instead, which readies the input.
                effect.send(PasscodeAuthEffect.ShowNormalDialog(msg = it?.smsSendNo))
            } else {
                effect.send(PasscodeAuthEffect.Dismissed)
            }
        },
        onFailure = {
            effect.send(
                PasscodeAuthEffect.ShowErrorDialog(
                    appError = it,
                    sourceEvent = otpIssuance,
                    isResend = otpIssuance.isResend,
                    isOtpAuth = false
                )
            )
        }
    )
}
