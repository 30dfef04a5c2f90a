/*
 * Keeps the usage home state in a StateFlow and turns each action into a stream of new states from
 * the processor. Effects are queued on an unbounded channel that the UI reads through effects(),
 * and the processor is handed that same channel.
 */
package jp.co.jaldevik.my.ui.usagestatus.usagehome.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usagestatus.usagehome.UsageHomeAction
import app.usagestatus.usagehome.UsageHomeEffect
import app.usagestatus.usagehome.UsageHomeEvent
import app.usagestatus.usagehome.UsageHomeProcessor
import app.usagestatus.usagehome.UsageHomeState
import app.usagestatus.usagehome.UsageHomeStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * No event is sent on creation. Processing starts with the first sendEvent call.
 */
class RealUsageHomeViewModel(
    val stateProcessor: UsageHomeProcessor
) : ViewModel(), UsageHomeStore {

    val mutableState = MutableStateFlow(UsageHomeState())
    override val state: StateFlow<UsageHomeState> = mutableState.asStateFlow()

    val eventChannel = Channel<UsageHomeEvent>(Channel.UNLIMITED)
    override fun effects() = eventChannel.receiveAsFlow()

    /**
     * trySend on an unlimited channel fails only once the channel is closed, and its result is
     * ignored, so this call never blocks the caller.
     */
    override fun sendEffect(effect: UsageHomeEffect) {
        eventChannel.trySend(effect)
    }

    /**
     * Each action runs in its own coroutine starting from the current state.value, and every state
     * the processor emits replaces the stored one.
     */
    override fun sendEvent(event: UsageHomeAction) {
        viewModelScope.launch {
            stateProcessor.process(
                state = state.value,
                actionFlow = eventChannel,
                event = event
            ).collect { nextState ->
                mutableState.value = nextState
            }
        }
    }
}
