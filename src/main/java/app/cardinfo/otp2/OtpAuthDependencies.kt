/*
 * Maps each OtpEvent to a flow that emits new OtpState values and sends OtpEffects, passing the
 * work to top-level helpers in this package. Multi-step events go through flowWithCallbacks with
 * one lambda per phase; in the ReIssueOTP branch the last lambda's argument is an OtpState.
 * Helpers that need the API, such as ReIssueOtpResultCoroutine, receive this object and reach
 * issueOTP through catalogApi.
 */
package app.cardinfo.otp2

import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.flow
import repository.CatalogApi
import ui.core.ActionFlow
import ui.core.ProcessResult

class OtpAuthDependencies(
    val catalogApi: CatalogApi
) : OtpStore {
    /**
     * Each branch captures the state passed in here, and the ReIssueOtp helpers build every new
     * state by copying this snapshot, so an emission does not keep fields that an earlier emission
     * in the same flow set.
     */
    override suspend fun process(state: OtpState, effects: ActionFlow<OtpEffect>, event: OtpEvent): ProcessResult<out OtpState> {
        return when (event) {
            is OtpEvent.Initialize -> {
                // start: clear the issuance, main: issue the code, then focus or show the error
                flowWithCallbacks(
                    { initializeLambda(state) },
                    { initializeRemindLambda(this@OtpAuthDependencies, event, state) },
                    { initialize(it, effects, event) }
                )
            }
            is OtpEvent.Submit -> {
                flowWithCallbacks(
                    { biometricsSettingLambda(state) },
                    { biometricsSettingFlowLambda(this@OtpAuthDependencies, state, effects, event) }
                )
            }
            is OtpEvent.InputOTP -> {
                flowWithCallbacks(uploadData = { handleInputOtp(this, event, state) }, onEachEmit = { handleInputOtpValidated(effects, it) })
            }
            is OtpEvent.Resume -> {
                flow { detectBackspaceLambda(state) }
            }
            is OtpEvent.ResetInputOTP -> {
                // Plain flow: ResetInputOtpCoroutine emits into this flow's collector, then sends
                // the focus effect.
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
                // handleOtpAuthResult is called on the value from the verify phase and reports the
                // outcome through effects, together with the OtpAuth event.
                flowWithCallbacks(
                    { handleOtpAuth(this, effects, state) },
                    { handleOtpAuthVerify(this, state, this@OtpAuthDependencies) },
                    { it.handleOtpAuthResult(event, effects) }
                )
            }
            is OtpEvent.ErrorDialogButtonTapped -> {
                flow { errorDialogButtonLambda(event, state, effects) }
            }
        }
    }
}
