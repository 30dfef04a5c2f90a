/*
 * Turns the outcome of an OTP reissue into a dialog effect: success shows the new code, failure
 * shows the error with the triggering event.
 */
package app.cardinfo.otp2

import app.auth.state.foldResourceAsyncDefault
import ui.core.ActionFlow

internal suspend fun ReIssueOtpCollectCoroutine(
    effects: ActionFlow<OtpEffect>,
    event: OtpEvent.ReIssueOTP,
    state: OtpState
) {
    state.issuanceStatus.foldResourceAsyncDefault(
        onSuccess = { data ->
            effects.send(
                OtpEffect.ShowOTPReIssueSuccessDialog(
                    otp = data.replace(Regex("[^0-9]+"), "")
                )
            )
        },
        onFailure = { error ->
            effects.send(
                OtpEffect.ShowErrorDialog(
                    appError = error,
                    sourceEvent = event
                )
            )
        }
    )
}
