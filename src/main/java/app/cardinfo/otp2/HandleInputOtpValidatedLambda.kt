/*
 * Requests navigating back only when the stored password has exactly four characters.
 */
package app.cardinfo.otp2

import ui.core.ActionFlow

suspend fun handleInputOtpValidated(
    stateFlow: ActionFlow<OtpEffect>,
    state: OtpState
) {
    if (state.oneTimePassword.length == 4) {
        stateFlow.send(OtpEffect.NavigateBack)
    }
}
