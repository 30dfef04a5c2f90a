package app.cardinfo.otp2

import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.flow
import repository.CatalogApi
import ui.core.ActionFlow
import ui.core.ProcessResult

/**
 * The when must cover every OtpEvent because it is used as an expression, so a new event type
 * needs its own branch here.
 */
class OtpAuthDependencies(
    val useCases: CatalogApi
) : OtpStore {
    override suspend fun handle(state: OtpState, effects: ActionFlow<OtpEffect> , event: OtpEvent): ProcessResult {
        return when (event) {
            is OtpEvent.Initialize -> {
                Initialize(state)
            }
            is OtpEvent.Submit -> {
                PrepareNavigation(state,effects,event)
            }
            is OtpEvent.InputOTP -> {
                HandleOtpInput(state, event, effects)
            }
            is OtpEvent.Resume -> {
                ResumeOtpState(state)
            }
            is OtpEvent.ResetInputOTP -> {
                // The flow is cold, so the reset and keyboard effect run only when the result is
                // collected.
                flow { ResetInputOtpCoroutine(this, state, event, effects) }
            }
            is OtpEvent.ReIssueOTP -> {
                // start: loading state, main: request the new OTP, then handle the resulting state
                flowWithCallbacks(
                    { ReIssueOtpLoadingCoroutine(this, effects, state) },
                    { ReIssueOtpResultCoroutine(this, state, this@OtpAuthDependencies, event) },
                    { ReIssueOtpCollectCoroutine(effects, event, it) }
                )
            }
            is OtpEvent.OtpAuth -> {
                OnOtpAuth(state, event, effects)
            }
            is OtpEvent.ErrorDialogButtonTapped -> {
                OtpErrorDialogTapped(state,effects,event)
            }
        }
    }
}
