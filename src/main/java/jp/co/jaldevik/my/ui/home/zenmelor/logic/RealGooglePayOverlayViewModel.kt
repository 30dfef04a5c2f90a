/*
 * Runs the Google Pay overlay's event loop. The state flow starts at the InitializeEvent object.
 * Each sendEvent call passes the current value, the effect channel and the event to the processor,
 * and every value the processor's flow emits becomes the new state. Construction sends
 * GooglePayOverlayState.Initialized.
 */
package jp.co.jaldevik.my.ui.home.zenmelor.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import googlepay.overlay.GooglePayOverlayContract
import googlepay.overlay.GooglePayOverlayProcessor
import googlepay.overlay.GooglePayOverlayState
import googlepay.overlay.InitializeEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealGooglePayOverlayViewModel(private val stateProcessor: GooglePayOverlayProcessor) : ViewModel(), GooglePayOverlayContract {

    private val mutableState: MutableStateFlow<InitializeEvent> =
        MutableStateFlow(InitializeEvent)
    override val state: StateFlow<InitializeEvent> = mutableState.asStateFlow()

    private val events = Channel<Any>(Channel.UNLIMITED)
    /**
     * Every call wraps the same channel, so several collectors split the effects between them
     * rather than each seeing all of them.
     */
    override fun effects(): Flow<Any> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            sendEvent(GooglePayOverlayState.Initialized)
        }
    }

    override fun sendEvent(event: GooglePayOverlayState) {
        viewModelScope.launch {
            val currentState: InitializeEvent = state.value
            val newState =
                stateProcessor.process(currentState, events, event)
            newState.collect { mutableState.value = it }
        }
    }
}
