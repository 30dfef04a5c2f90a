/*
 * Closes the screen, then emits the given state with its auth status reset to Resource.Empty.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import ui.core.ActionFlow
import kotlinx.coroutines.flow.FlowCollector

suspend fun handleOtpAuth(
    flow: FlowCollector<OtpState>,
    stateFlow: ActionFlow<OtpEffect>,
    state: OtpState
) {
    stateFlow.send(OtpEffect.CloseScreen)
    flow.emit(state.copy(authStatus = Resource.Empty))
}
