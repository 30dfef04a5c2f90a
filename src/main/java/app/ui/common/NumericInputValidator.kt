/*
 * Accepts input of up to four digits, or empty, stores it in the state and sends InputPassCode;
 * anything else leaves both untouched.
 */
package app.ui.common

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern
import passcode.login.PasscodeLoginEvent

internal class NumericInputValidator(
    private val input: String,
    private val state: MutableState<String>,
    private val onValueChange: (PasscodeLoginEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (input.length > 4) {
            return
        }
        val pattern = Pattern.compile("^[0-9]+$")
        // The pattern needs one or more digits, so empty input gets through only by the isEmpty
        // check.
        if (pattern.matcher(input).matches() || input.isEmpty()) {
            state.value = input
            onValueChange(PasscodeLoginEvent.InputPassCode(state.value))
        }
    }
}
