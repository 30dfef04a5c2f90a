/*
 * Dismisses the current dialog through the event channel, then emits the state with the card info
 * setting reset to empty.
 */
package cardinfo.passcode.change

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangeCardInfoPasscodeStateProcessor.updateAuthMethod(
    eventEmitter: Channel<Event>,
    state: State,
    emiter: FlowCollector<State>
) {
    eventEmitter.send(Event.Dismiss)
    emiter.emit(
        state.copy(
            cardInfoSetting = Resource.Empty
        )
    )
}
