/*
 * Sends a RefreshFocus effect after a digit input fails, but only when the input is all digits.
 */
package otpinput

import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import ui.core.ActionFlow

internal suspend fun FlowCollector<OTPInputState>.onDigitInputErrorCoroutine(
    it: Throwable?,
    digitInput: PasscodeAuthEvent.DigitInput,
    actions: ActionFlow<PasscodeAuthEffect>,
    state: OTPInputState
){
    // A four-character value is passed as it is. Otherwise the stored digits are joined, so
    // ["1","","3",""] gives "13".
    if (TextUtils.isDigitsOnly(digitInput.value)) {
        actions.send(
            PasscodeAuthEffect.RefreshFocus(
                digitInput.value.takeIf { it.length == 4 }
                    ?: state.enteredDigits.joinToString(separator = "", transform = { it })
            )
        )
    }
}
