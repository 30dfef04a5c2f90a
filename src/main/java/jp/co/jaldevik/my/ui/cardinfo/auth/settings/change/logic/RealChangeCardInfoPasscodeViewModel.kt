/*
 * Bridges the passcode change screen and the Store. The screen reads the StateFlow and the effect
 * flow and sends Intent2 values, and each intent starts its own coroutine. That coroutine hands
 * the processor the current state and the effect channel. New states come back as a flow, while
 * effects go straight into the channel, so the two travel by separate paths.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardinfo.passcode.change.ChangeCardInfoPasscodeStore
import cardinfo.passcode.change.Event
import cardinfo.passcode.change.Intent2
import cardinfo.passcode.change.State
import cardinfo.passcode.change.Store
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The card info passcode change store: each intent runs through [stateProcessor] from the state
 * current when it is dispatched; every state it emits replaces the screen state, and each effect
 * reaches the screen once.
 */
class RealChangeCardInfoPasscodeViewModel(private val stateProcessor: Store) :
    ViewModel(), ChangeCardInfoPasscodeStore {
    /**
     * Starts from a default State(). Only the collect in dispatch changes it.
     */
    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Unlimited capacity, so the processor's sends never suspend for room. Effects sent while the
     * screen is not collecting wait in the buffer.
     */
    private val effectChannel = Channel<Event>(Channel.UNLIMITED)
    private val effects: Flow<Event> = effectChannel.receiveAsFlow()
    override fun effects(): Flow<Event> = effects

    /**
     * Same path as dispatch, under the name the screen calls.
     */
    override fun sendEvent(event: Intent2) = dispatch(event)

    override fun dispatch(action: Intent2) {
        viewModelScope.launch {
            // state.value is read once, as the coroutine starts. Two intents sent back to back
            // both start from that snapshot, their emissions interleave, and the last write wins.
            // Collection stops when the flow completes or when viewModelScope is cancelled as the
            // view model is cleared.
            stateProcessor.process(state.value, effectChannel, action).collect { mutableState.value = it }
        }
    }
}
