/*
 * Holds the BririLio screen state and runs each BririLioEvent through a BririLioReducer, writing
 * every state the reducer emits into the state flow. A Start event is sent on construction. One
 * unbounded channel is passed to the reducer as actionFlow and is also the source of effects().
 */
package jp.co.jaldevik.my.ui.ekyc.bririlio.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bririlio.BririLioEffects
import bririlio.BririLioEvent
import bririlio.BririLioReducer
import bririlio.BririLioState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealBririLioViewModel(
    private val stateProcessor: BririLioReducer,
) : ViewModel(), BririLioEffects {

    private val _state = MutableStateFlow(BririLioState(null))
    override val state: StateFlow<BririLioState> = _state.asStateFlow()

    /**
     * Int.MAX_VALUE gives the channel unlimited capacity, so sends into it never suspend.
     * receiveAsFlow hands each element to only one collector.
     */
    private val events = Channel<Any>(Int.MAX_VALUE)
    private val eventFlow = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            sendEvent(BririLioEvent.Start)
        }
    }

    override fun effects() = eventFlow

    override fun sendEvent(event: BririLioEvent) {
        viewModelScope.launch {
            // state.value is read once at launch, so events sent back to back each start from the
            // same snapshot, and the last state written wins.
            stateProcessor.process(
                state = state.value,
                actionFlow = events,
                event = event
            )
                .collect {
                    _state.value = it
                }
        }
    }
}
