package app.cardinfo.otpdestination

import repository.CatalogApi
import app.auth.state.flowWithCallbacks
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import ui.core.ActionFlow
import ui.core.AuthStoreEvent
import ui.core.MviState

class CardInfoOtpDestinationStateProcessor(
    val navigator: CatalogApi,
    val idlingResource: IdlingResource
) : OtpDestinationProcessor
{

    override suspend fun process(state: MviState, actions: ActionFlow, event: AuthStoreEvent): Any? {
        // Unchecked casts: any other state or event type throws a ClassCastException.
        val otpDestinationState = state as OtpDestinationState
        // OtpInitialState has only LoadScreen handled here, so the when returns the flow for that
        // intent.
        return when (val intent = event as OtpInitialState) {
            is OtpInitialState.LoadScreen -> flowWithCallbacks({
                LoadScreenPrecheckCoroutine(this@CardInfoOtpDestinationStateProcessor).invoke()
            }, {
                LoadUserInfoCoroutine(otpDestinationState, this@CardInfoOtpDestinationStateProcessor).invoke()
            }, {
                HandleLoadScreenCoroutine(actions, intent).invoke()
            }, onCompletion = { cause ->
                LoadScreenContinuation(this@CardInfoOtpDestinationStateProcessor).invoke(cause)
            })
        }
    }

}
