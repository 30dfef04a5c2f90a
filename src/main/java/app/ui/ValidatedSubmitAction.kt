/*
 * Calls onValid with the captured input only when isValidPasscode accepts it for minLength;
 * otherwise the call does nothing.
 */
package app.ui

import app.auth.state.isValidPasscode

class ValidatedSubmitAction(
    private val input: String,
    private val minLength: Int,
    private val onValid: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        if (isValidPasscode(input, minLength)) {
            onValid(input)
        }
    }
}
