/*
 * Handles the error dialog button. If the dialog came from a Submit, the state is kept and the
 * screen navigates on. Otherwise the password is cleared and focus goes to index 0.
 */
package app.cardinfo.otp2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.errorDialogButtonLambda(
    buttonTapped: OtpEvent.ErrorDialogButtonTapped,
    state: OtpState,
    flow: Channel<OtpEffect>,
) {
    val sourceEvent = buttonTapped.sourceEvent
    if (sourceEvent is OtpEvent.Submit) {
        emit(state)
        flow.send(OtpEffect.NavigateToNext)
    } else {
        emit(state.copy(oneTimePassword = ""))
        flow.send(OtpEffect.FocusAndShowKeyboard(0, false))
    }
}
