/*
 * Holds the filter screen's state in a StateFlow and its effects in an unbounded channel.
 * sendEvent and dispatch are the same entry: each launches a viewModelScope coroutine that gives
 * the processor the current state, the effect channel and the event, then stores every state the
 * processor emits.
 */
package jp.co.jaldevik.my.ui.usagestatus.filtering.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import filtering.FilteringEffect
import filtering.FilteringEvent
import filtering.FilteringProcessor
import filtering.FilteringState
import filtering.FilteringStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the filter's state; each event runs through the processor, whose states replace the
 * current one and whose effects go to the screen.
 */
class RealFilteringViewModel(
    private val stateProcessor: FilteringProcessor,
) : ViewModel(), FilteringStore {

    private val mutableState = MutableStateFlow(FilteringState())
    override val state: StateFlow<FilteringState> = mutableState.asStateFlow()

    /**
     * Unbounded, so the processor never suspends on sending an effect; receiveAsFlow gives each
     * effect to one collector.
     */
    private val effectChannel = Channel<FilteringEffect>(Channel.UNLIMITED)
    override fun effects(): Flow<FilteringEffect> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: FilteringEvent) {
        viewModelScope.launch {
            stateProcessor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }

    override fun dispatch(event: FilteringEvent) = sendEvent(event)
}
