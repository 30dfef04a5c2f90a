/*
 * Sends the mapped view state to the catalog API and turns the result into a new state and events.
 * On success it marks the setting successful, then sends a retry or an exit depending on the
 * mapper. On failure it emits an error state with an adjusted reset policy, dismisses, and shows
 * an error dialog that carries the intent back to the tap handlers.
 */
package cardinfo.passcode.change

import app.auth.state.Resource
import app.auth.state.foldResourceAsyncDefault
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangeCardInfoPasscodeStateProcessor.updateAuthMethodFlow(
    intent: Intent2.StateMapper,
    state: State,
    eventEmitter: Channel<Event>,
    emiter: FlowCollector<State>

) {
    val mappedState = intent.toViewState(state)
    catalogApi.updateAuthMethod(mappedState).foldResourceAsyncDefault(
        onSuccess = {
            emiter.emit(
                state.copy(
                    cardInfoSetting = Resource.Success(Unit)
                )
            )
            when (intent) {
                Intent2.StateMapper.PasscodeMapper -> eventEmitter.send(
                    Event.Retry
                )

                // ExitScreen gets -1 here, while exits driven by the error dialog pass null.
                Intent2.StateMapper.NoneMapper -> eventEmitter.send(Event.ExitScreen(-1))
                else -> Unit
            }
        },
        onFailure = { error ->
            val policy = ResetPolicy.values().first {
                // first throws if no policy matches.
                it.matches(state.needsCurrentPasscode, error, intent)
            }.run {
                when (this) {
                    // A failed update never keeps NO_RESET or RESET_FIELD; both become
                    // RESET_CONFIRM_PASSCODE.
                    ResetPolicy.NO_RESET, ResetPolicy.RESET_FIELD -> ResetPolicy.RESET_CONFIRM_PASSCODE
                    else -> this
                }
            }

            emiter.emit(
                withPasscodeError(state, policy, ErrorType.NONE).copy(
                    cardInfoSetting = Resource.Failure(error)
                )
            )
            eventEmitter.send(Event.Dismiss)
            eventEmitter.send(Event.ShowErrorDialog(error, intent))
        }
    )
}
