/*
 * Forwards a DismissDialog event carrying the effect's error when invoked.
 */
package app.ui.common

import passcode.login.PasscodeLoginEffect
import passcode.login.PasscodeLoginEvent

class ErrorEventDispatch(
    private val onEvent: (PasscodeLoginEvent) -> Unit,
    private val event: PasscodeLoginEffect
) : () -> Unit {

    override fun invoke() {
        // The effect must be a ShowDialog; any other subtype makes the cast throw
        // ClassCastException.
        onEvent(
            PasscodeLoginEvent.DismissDialog(
                (event as PasscodeLoginEffect.ShowDialog).appError
            )
        )
    }
}
