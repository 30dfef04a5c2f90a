/*
 * Turns passcode events into a stream of PasscodeState values. Reset emits a fresh state. Each
 * accepted passcode is stored in the state and, once it is full length, sent to CatalogApi. The
 * outcome reaches the screen only as one-off PasscodeScreenContent effects on the ActionFlow. The
 * state itself tracks just the digits and the loading flag.
 */
package app.cardinfo.passcode

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.isValidPasscode
import app.data.ApiState
import app.model.AuthMethod4
import kotlinx.coroutines.flow.flow
import repository.CatalogApi
import ui.core.ActionFlow
import ui.core.EffectProcessor
import ui.core.PasscodeState
import ui.core.ProcessResult

/**
 * Card-info passcode entry: keeps the typed digits and, once all six are in, asks the server for
 * the card info with that passcode.
 */
class InputCardInfoPasscodeProcessor(
    private val catalogApi: CatalogApi,
) : EffectProcessor<PasscodeState, PasscodeScreenContent, PasscodeEvent> {

    override suspend fun process(
        state: PasscodeState,
        actionFlow: ActionFlow<PasscodeScreenContent>,
        event: PasscodeEvent,
    ): ProcessResult<out PasscodeState> = flow {
        when (event) {
            is PasscodeEvent.Reset -> emit(PasscodeState())
            is PasscodeEvent.InputPasscode -> {
                // Input rejected by isValidPasscode emits nothing, so the previously shown digits
                // stand.
                if (!isValidPasscode(event.passcode, PASSCODE_LENGTH)) return@flow
                val typed = state.copy(passcode = event.passcode)
                emit(typed)
                // The request starts only at the sixth digit and only while no call is loading.
                // For example, "12345" stops after the state update.
                if (event.passcode.length < PASSCODE_LENGTH || state.apiState is ApiState.Loading) return@flow
                actionFlow.send(PasscodeScreenContent.HideKeyboard)
                emit(typed.copy(apiState = ApiState.Loading))
                when (val result = catalogApi.getCardInfo(AuthMethod4.Passcode(event.passcode))) {
                    is Resource.Success -> result.data?.let { actionFlow.send(PasscodeScreenContent.Success(it)) }
                    is Resource.Failure -> actionFlow.send(
                        PasscodeScreenContent.Error(null, (result.error as? ServiceError.Abnormal)?.errorMessage ?: result.error.message)
                    )
                    else -> Unit
                }
                // Idle is emitted after every answer, including an unmatched result, so the next
                // full entry can send again.
                emit(typed.copy(apiState = ApiState.Idle))
            }
        }
    }

    private companion object {
        const val PASSCODE_LENGTH = 6
    }
}
