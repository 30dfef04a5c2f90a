package otpinput

internal suspend fun onKeyEventErrorCoroutine(
    actions: ActionFlow<PasscodeAuthEffect>,
    state: OTPInputState
) {
    //Refresh focus and maintain digits
    actions.emit(
        PasscodeAuthEffect.RefreshFocus(
            state.enteredDigits.joinToString(
                separator = "",
                transform = { it }
            )
        )
    )
}
