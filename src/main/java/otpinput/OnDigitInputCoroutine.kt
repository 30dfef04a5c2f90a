/*
 * Handles a typed digit event for a four-position code entry and emits the updated OTPInputState.
 * One digit fills its position and passes the enabled flag to the next position. A four-digit
 * value, such as a paste, replaces every position at once. The state's own lists are changed in
 * place before the copy is emitted.
 */
package otpinput

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OTPInputState>.onDigitInputCoroutine(
    digitInput: PasscodeAuthEvent.DigitInput,
    state: OTPInputState
) {

    // The value counts only if it is all digits. Anything else maps to null and returns without
    // emitting.
    when (digitInput.value.takeIf {
        TextUtils.isDigitsOnly(it)
    }?.length) {
        0, null -> return

        // Example: digit 1 with value "5" stores "5" at index 1, resets that offset to 0, enables
        // index 2 and disables index 1.
        1 -> {
            val cursorOffsets = state.cursorOffsets
            cursorOffsets[digitInput.digit] = 0


            val enteredDigits = state.enteredDigits
            enteredDigits[digitInput.digit] = digitInput.value


            val enabledPositionAsFlags = state.enabledPositionAsFlags
            val digit = digitInput.digit
            // Index 3 is the last position, so there is no next flag to enable.
            if (digit == 3) {
                //Avoid shifting position if last digit
            } else {
                enabledPositionAsFlags[digit + 1] = true
                enabledPositionAsFlags[digit] = false
            }

            emit(
                state.copy(
                    enteredDigits = enteredDigits,
                    enabledPositionAsFlags = enabledPositionAsFlags,
                    cursorOffsets = cursorOffsets
                )
            )
        }

        // Example: "1234" becomes ["1","2","3","4"], with all flags false and all offsets 0.
        // Lengths 2, 3 and above 4 emit nothing.
        4 -> {

            //Reset state
            val cursorOffsets = mutableListOf(0, 0, 0, 0)
            val enteredDigits = digitInput.value.map {
                it.toString()
            }.toMutableList()
            val enabledPositionAsFlags = digitInput.value.map {
                false
            }.toMutableList()

            //Move cursor to the last digit
            emit(
                state.copy(
                    cursorPosition = 3,
                    enteredDigits = enteredDigits,
                    enabledPositionAsFlags = enabledPositionAsFlags,
                    cursorOffsets = cursorOffsets
                )
            )
        }

    }

}
