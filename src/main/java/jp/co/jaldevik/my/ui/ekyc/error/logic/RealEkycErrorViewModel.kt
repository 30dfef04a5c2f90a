/*
 * Holds the eKYC error screen state and runs each EkycErrorEvent through an
 * EkycErrorProcessorInterface, publishing every state it emits. DefaultEvent is sent on
 * construction. An unbounded channel is shared with the processor as actionFlow and returned from
 * effects().
 */
package jp.co.jaldevik.my.ui.ekyc.error.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ekyc.error.EkycErrorEvent
import app.ekyc.error.EkycErrorProcessorInterface
import app.ekyc.error.EkycErrorState
import app.ekyc.error.EkycErrorStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealEkycErrorViewModel(
    private val stateProcessor: EkycErrorProcessorInterface,
) : ViewModel(), EkycErrorStore {
    private val _state = MutableStateFlow(EkycErrorState())
    override val state: StateFlow<EkycErrorState> = _state.asStateFlow()

    private val events = Channel<Any>(Int.MAX_VALUE)
    private val eventFlow = events.receiveAsFlow()

    init {
        // DefaultEvent takes the same path as any later event, so the first published state comes
        // from the processor, not only from the constructor default.
        viewModelScope.launch {
            sendEvent(EkycErrorEvent.DefaultEvent)
        }
    }

    override fun effects() = eventFlow

    override fun sendEvent(event: EkycErrorEvent) {
        viewModelScope.launch {
            // Each call collects its own processor flow. A flow that never completes keeps its
            // coroutine alive until viewModelScope is cancelled.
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
