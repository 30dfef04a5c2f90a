package otpinput

import app.auth.state.foldResourceAsync

internal suspend fun onOtpEnteredRetryCoroutine(
    actions: ActionFlow<PasscodeAuthEffect>,
    otpEntered: PasscodeAuthEvent.OtpEntered,
    state: OTPInputState
) {

    // A null authStatus emits nothing.
    state.authStatus?.foldResourceAsync(
        onSuccess = {
            actions.emit(
                PasscodeAuthEffect.Dismissed
            )
        },
        onError = {

            actions.emit(
                PasscodeAuthEffect.ShowErrorDialog(
                    appError = it,
                    retryEvent = otpEntered,
                    dismissOnDone = false,
                    hideInputState = true
                )
            )

        }
    )


}
