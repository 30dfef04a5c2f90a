/*
 * Handles the PointExchangeInquiryForWebView route. It emits state with isLoading set, asks the
 * PreferenceStore for a point API session, and sends either a success effect with the action's
 * webUrl or an error dialog effect with the action. State goes out through emit inside
 * flowWithCallbacks, while effects go through the Channel.
 */
package ui.usepoint

import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel
import repository.PreferenceStore

class ApiEffectHandler(private val api: PreferenceStore) :
    UsePointProcessor {

    /**
     * The when has a single branch, so its result is the flow built by flowWithCallbacks; both
     * loading updates copy the state passed in, not any later state.
     */
    override suspend fun process(
        state: UsePointState,
        flow: Channel<UsePointEffect>,
        action: UsePointRoute,
    ) = when (action) {
        is UsePointRoute.PointExchangeInquiryForWebView -> flowWithCallbacks(
            onStart = {
                emit(state.copy(isLoading = true))
            },
            uploadData = {
                api.makePointApiSession(true).foldResourceAsyncDefault(
                    onSuccess = { _ ->
                        flow.send(UsePointEffect.ApiSuccessForWebView(action.webUrl))
                    },
                    onFailure = { e ->
                        flow.send(UsePointEffect.ShowErrorDialog(e, action))
                    }
                )
            },
            onCompletion = { _ ->
                // stop loading after process end
                emit(state.copy(isLoading = false))
            },
        )
    }
}
