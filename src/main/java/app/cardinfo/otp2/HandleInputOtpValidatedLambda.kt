package app.cardinfo.otp2

import bt.f_2

suspend fun handleInputOtpValidated(
    stateFlow: f_2<OtpEffect>,
    state: OtpState
) {
    // Only a value of exactly four characters navigates back; any other length emits nothing.
    if (state.oneTimePassword.length == 4) {
        stateFlow.i(OtpEffect.NavigateBack)
    }
}
