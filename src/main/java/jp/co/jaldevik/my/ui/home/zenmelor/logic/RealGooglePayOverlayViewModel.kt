package jp.co.jaldevik.my.ui.home.zenmelor.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import googlepay.overlay.GooglePayOverlayContract
import googlepay.GooglePayOverlayEvent
import googlepay.overlay.GooglePayOverlayProcessor
import googlepay.overlay.GooglePayOverlayState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealGooglePayOverlayViewModel(private val stateProcessor: GooglePayOverlayProcessor) : ViewModel(), GooglePayOverlayContract {

    private val mutableState: MutableStateFlow<GooglePayOverlayState> =
        MutableStateFlow(GooglePayOverlayState.Initial)
    override val state: StateFlow<GooglePayOverlayState> = mutableState.asStateFlow()

    /**
     * Unlimited capacity means the processor can send effects without suspending, even before
     * anyone collects them; each effect goes to one collector.
     */
    private val events = Channel<Any>(Channel.UNLIMITED)
    override val effects: Flow<Any> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The first event is sent on creation, so processing starts from Initial without the
            // screen asking.
            event(GooglePayOverlayEvent.Initialized)
        }
    }

    override fun event(event: GooglePayOverlayEvent) {
        viewModelScope.launch {
            // The state is read when the coroutine runs, so events fired close together may each
            // start from the same snapshot.
            val currentState: GooglePayOverlayState = state.value
            val newState =
                stateProcessor.process(currentState = currentState, events = events, event = event)
            // Every state the processor emits replaces the current one in order; a long flow keeps
            // this coroutine alive until the scope ends.
            newState.collect { mutableState.value = it }
        }
    }
}
