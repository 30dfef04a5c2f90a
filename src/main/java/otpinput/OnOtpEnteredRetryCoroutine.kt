/*
 * Turns the stored authStatus into a one-time effect. Success sends Completed. Failure sends an
 * error dialog for OTP authentication that carries the OtpEntered event, so it can be linked back
 * to that event.
 */
package otpinput

import app.auth.state.foldResourceAsync
import ui.core.ActionFlow

internal suspend fun onOtpEnteredRetryCoroutine(
    actions: ActionFlow<PasscodeAuthEffect>,
    otpEntered: PasscodeAuthEvent.OtpEntered,
    state: OTPInputState
) {

    // A null authStatus skips the fold, so no effect is sent.
    state.authStatus?.foldResourceAsync(
        onSuccess = {
            actions.send(
                PasscodeAuthEffect.Completed
            )
        },
        onFailure = {

            actions.send(
                PasscodeAuthEffect.ShowErrorDialog(
                    appError = it,
                    sourceEvent = otpEntered,
                    isResend = false,
                    isOtpAuth = true
                )
            )

        }
    )


}
