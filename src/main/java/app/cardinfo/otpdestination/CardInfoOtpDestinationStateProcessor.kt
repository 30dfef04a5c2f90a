/*
 * Processes OTP destination screen events into flows of state, using the catalog navigator and an
 * Espresso idling resource. For the Idle load event it builds one flow with flowWithCallbacks from
 * three steps: a precheck, a user-info load from the current state, and handling of the loaded
 * result, which may emit effects through actions. When that flow completes, with or without an
 * error, LoadScreenContinuation decrements the idling resource.
 */
package app.cardinfo.otpdestination

import repository.CatalogApi
import app.auth.state.flowWithCallbacks
import androidx.test.espresso.idling.CountingIdlingResource
import ui.core.ActionFlow
import ui.core.ProcessResult

class CardInfoOtpDestinationStateProcessor(
    val navigator: CatalogApi,
    val idlingResource: CountingIdlingResource
) : OtpDestinationProcessor
{

    override suspend fun process(state: OtpDestinationState, actions: ActionFlow<OtpEffect>, event: OtpInitialState): ProcessResult<out OtpDestinationState> {
        val otpDestinationState = state
        // OtpInitialState has only Idle, the screen load, so the when returns the flow for that
        // intent.
        return when (val intent = event) {
            is OtpInitialState.Idle -> flowWithCallbacks({
                loadScreenPrecheck(this@CardInfoOtpDestinationStateProcessor)
            }, {
                // The user-info step gets the state passed to process, captured before the flow
                // starts.
                loadUserInfo(this@CardInfoOtpDestinationStateProcessor, otpDestinationState, this)
            }, {
                handleLoadScreen(it, actions, intent)
            }, onCompletion = { cause ->
                LoadScreenContinuation(this@CardInfoOtpDestinationStateProcessor).invoke(cause)
            })
        }
    }

}
