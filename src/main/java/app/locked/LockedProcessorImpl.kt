/*
 * Turns a load-screen effect into a flow of locked states: the inventory summary is fetched and
 * emitted as the lock term, and then an analytics action derived from the destination is sent on
 * the action channel.
 */
package app.locked

import app.auth.state.flowWithCallbacks
import repository.InventoryService
import app.navigation.SettingScreen
import app.navigation.toActionType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class LockedProcessorImpl (
    private val repository: InventoryService
) : LockedProcessor {

    override suspend fun process(
        state: LockedState,
        actions: Channel<LockedAction>,
        effect: LockedEffect,
    ): Flow<LockedState> {
        // The when must stay exhaustive over the sealed effect type, so each new effect subclass
        // needs a branch here.
        return when (effect) {
            is LockedEffect.LoadScreen -> processLoadScreenEffect(
                effect.destination,
                actions
            )
        }
    }

    private fun processLoadScreenEffect(
        destination: SettingScreen,
        actions: Channel<LockedAction>,
    ): Flow<LockedState> = flowWithCallbacks<LockedState>(uploadData = {
        val data = repository.getSummary()
        emit(LockedState(authLockTerm = data.getOrNull()))
        val state = destination.toActionType()
        // Report the screen's analytics state once the lock term is shown
        actions.send(LockedAction.SendTrackStateAndOperationInfo(analyticsState = state.toInventoryState()))
    })

}
