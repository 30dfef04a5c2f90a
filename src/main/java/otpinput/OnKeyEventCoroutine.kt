/*
 * Handles a key event at a position by clearing the previous position, moving the enabled flag
 * back to it and emitting a copy of the state.
 */
package otpinput

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OTPInputState>.onKeyEventCoroutine(
    state: OTPInputState,
    keyEvent: PasscodeAuthEvent.KeyEvent,
) {
    val digit = keyEvent.digit

    if (state.enteredDigits[digit] == "") {
        state.cursorOffsets[digit] = 7
        state.enteredDigits[digit] = ""
    }

    // Example: digit 2 clears index 1, sets its offset to 7, enables it and disables index 2.
    // Digit 0 changes nothing here.
    if (digit == 0) {
        //Avoid shifting position if first digit
    } else {
        state.enabledPositionAsFlags[digit - 1] = true
        state.enteredDigits[digit - 1] = ""
        state.cursorOffsets[digit - 1] = 7
        state.enabledPositionAsFlags[digit] = false
    }

    emit(
        state.copy()
    )

}
