/*
 * Clears the typed OTP, takes shouldExitScreen from the event, then refocuses the first input
 * field.
 */
package app.cardinfo.otp2

import kotlinx.coroutines.flow.FlowCollector
import ui.core.ActionFlow

internal suspend fun ResetInputOtpCoroutine(
    collector: FlowCollector<OtpState>,
    state: OtpState,
    event: OtpEvent.ResetInputOTP,
    effects: ActionFlow<OtpEffect>
) {
    collector.emit(
        value = state.copy(
            oneTimePassword = "",
            shouldExitScreen = event.shouldExitScreen
        )
    )
    // Sent after the emit, so focus is requested once the cleared state is out; index 0 is the
    // first field.
    effects.send(
        OtpEffect.FocusAndShowKeyboard(
            index = 0,
            shouldDelay = false
        )
    )
}
