/*
 * Keeps the Google Pay start setting screen's State in a StateFlow and queues one-off Actions on a
 * channel that is read as a flow. Each event passed to sendEvent starts a coroutine in the view
 * model's scope. That coroutine gives the processor the current state, the action channel and the
 * event, then publishes every state the processor emits.
 */
package jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.googlepay.startsetting.Action
import app.googlepay.startsetting.Event
import app.googlepay.startsetting.GooglePayStartSettingProcessor
import app.googlepay.startsetting.Processor
import app.googlepay.startsetting.State

/**
 * View model of the Google Pay start setting screen.
 *
 * @property stateProcessor Produces the state updates for each event.
 */
internal class RealGPayStartSettingTokenViewModel(
    private val stateProcessor: Processor
) : ViewModel(), GooglePayStartSettingProcessor {

    private val mutableState = MutableStateFlow(State())

    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * A capacity of Int.MAX_VALUE equals Channel.UNLIMITED, so sending an action never suspends,
     * and actions buffer until someone collects them.
     */
    private val effectChannel = Channel<Action>(Int.MAX_VALUE)

    /**
     * receiveAsFlow hands each action to only one collector, so several collectors of effects()
     * split the actions between them.
     */
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<Action> = effects

    override fun sendEvent(event: Event) {
        viewModelScope.launch {
            // The state is read when the coroutine starts, so each event is processed against the
            // latest published value at that moment.
            stateProcessor.process(
                state.value,
                effectChannel,
                event
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
