/*
 * First phase of a reissue: sends CloseScreen, then emits the state with issuanceStatus set to
 * Loading.
 */
package app.cardinfo.otp2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector
import ui.core.ActionFlow

internal suspend fun ReIssueOtpLoadingCoroutine(
    collector: FlowCollector<OtpState>,
    effects: ActionFlow<OtpEffect>,
    state: OtpState
) {
    effects.send(OtpEffect.CloseScreen)
    collector.emit(
        state.copy(
            issuanceStatus   = Resource.Loading
        )
    )
}
