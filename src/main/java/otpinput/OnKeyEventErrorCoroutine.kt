/*
 * Sends RefreshFocus with the stored digits joined, leaving state unchanged. It emits no state, so
 * it needs no flow collector.
 */
package otpinput

import ui.core.ActionFlow

internal suspend fun onKeyEventErrorCoroutine(
    actions: ActionFlow<PasscodeAuthEffect>,
    state: OTPInputState
) {
    //Refresh focus and maintain digits
    actions.send(
        PasscodeAuthEffect.RefreshFocus(
            state.enteredDigits.joinToString(
                separator = "",
                transform = { it }
            )
        )
    )
}
