/*
 * Maps each screen event to a flow of states. A link tap yields a cold flow that, once collected,
 * sends Confirmed or Dismissed on the channel through HandleLinkTappedJob and then completes
 * without emitting any state.
 */
package googlepay.settings

import googlepay.settings.SettingCheckLinkState.SettingCheckLinkTapped
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SettingCompleteProcessorImpl : SettingCompleteProcessor {
    override suspend fun process(
        state: InitialState,
        stateFlow: Channel<SettingCompleteAction>,
        event: SettingCheckLinkState
    ): Flow<InitialState> {
        // The when is an expression over a sealed class, so it must stay exhaustive; a new event
        // subtype needs its own branch here.
        return when (event) {
            // Emits no state; the result is only sent as an action.
            is SettingCheckLinkTapped -> flow<InitialState> {
                HandleLinkTappedJob(
                    linkTapped = event,
                    stateFlow = stateFlow
                )()
            }
        }
    }
}
