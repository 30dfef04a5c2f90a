/*
 * Keeps screen state in a StateFlow and one-off events in a channel, and passes each action to the
 * injected store. sendEvent launches a coroutine that gives process the current state, the event
 * channel and the action, then writes every state it emits into mutableState. A Load action is
 * sent on creation, so loading starts as soon as the view model exists.
 */
package jp.co.jaldevik.my.ui.safetysetting.sydenix.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.safetysetting.sydenix.CardUsageAction
import app.safetysetting.sydenix.CardUsageEvent
import app.safetysetting.sydenix.SydeNixStore
import app.safetysetting.sydenix.CardUsageState
import app.safetysetting.sydenix.CardUsageStore

class RealSydeNixViewModel(
    private val stateProcessor: CardUsageStore
) : ViewModel(), SydeNixStore {

    private val mutableState =
        MutableStateFlow(CardUsageState())
    override val state: StateFlow<CardUsageState> = mutableState.asStateFlow()

    /**
     * A capacity of Int.MAX_VALUE is Channel.UNLIMITED, so sends from the store never suspend;
     * receiveAsFlow hands each event to only one collector.
     */
    private val mutableEvents = Channel<CardUsageEvent>(Int.MAX_VALUE)
    private val events: Flow<CardUsageEvent> = mutableEvents.receiveAsFlow()

    init {
        viewModelScope.launch { sendEvent(CardUsageAction.Load) }
    }

    override fun effects(): Flow<CardUsageEvent> = events

    override fun sendEvent(event: CardUsageAction)  {
        viewModelScope.launch {
            val newState = stateProcessor.process(state.value, mutableEvents, event)
            newState.collect { mutableState.value = it }
        }
    }
}
