/*
 * Turns settings actions into flows of State. Load reads the auth method once and emits one
 * updated state. Release emits Loading, then the result of rollbackStock, and each emitted
 * apiState is folded so that outcomes also reach the supplied channel as effects: Idle on success,
 * or ShowDialog carrying the error on failure. The UI therefore gets both state updates and
 * one-off dialog signals.
 */
package app.payment.settings

import repository.InventoryService
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.model.AuthMethod3
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PaySettingProcessor(private val api: InventoryService) : Processor {

    override suspend fun process(
        state: State,
        flow: Channel<Effect>,
        action: Action
    ): Flow<State> {
        return when (action) {
            is Action.Load -> handleLoadScreen(state)

            is Action.Release -> {
                flowWithCallbacks(onStart = {
                    emit(state.copy(apiState = Resource.Loading))
                }, uploadData = {
                    emit(state.copy(apiState = api.rollbackStock()))
                }, onEachEmit = {
                    with(it.apiState) {
                        foldResourceAsyncDefault(
                            onSuccess = {
                                flow.send(Effect.Idle)
                            },
                            onFailure = { error ->
                                flow.send(Effect.ShowDialog(error))
                            }
                        )
                    }
                })
            }
        }
    }

    private suspend fun handleLoadScreen(state: State): Flow<State> {
        // A null from getOrNull falls back to PASSCODE, so Load always emits a single state and
        // never sends an effect.
        val authType = api.loadShipments().getOrNull() ?: AuthMethod3.PASSCODE
        return flowOf(state.copy(authType = authType))
    }

}
