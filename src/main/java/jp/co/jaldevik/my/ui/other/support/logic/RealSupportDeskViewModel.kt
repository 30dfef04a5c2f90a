/*
 * The support desk ViewModel runs each event through the processor, publishes the states it emits
 * and exposes the processor's effects as a flow. Here sendEvent launches the work itself instead
 * of delegating to a separate method.
 */
package jp.co.jaldevik.my.ui.other.support.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.support2.SupportDeskEffect
import app.support2.SupportDeskEvent
import app.support2.SupportDeskProcessor
import app.support2.State
import app.support2.SupportDeskViewModel

internal class RealSupportDeskViewModel(
    internal val stateProcessor: SupportDeskProcessor,
) : ViewModel(), SupportDeskViewModel {

    /**
     * The initial state is built with null before any event has been processed.
     */
    internal val mutableState = MutableStateFlow(State(null))
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * The channel is unbounded so effect sends never suspend, and each effect reaches a single
     * collector.
     */
    internal val effectChannel = Channel<SupportDeskEffect>(Channel.UNLIMITED)
    private val effects: Flow<SupportDeskEffect> = effectChannel.receiveAsFlow()

    override fun effects() = effects

    override fun sendEvent(event: SupportDeskEvent) {
        // The coroutine lives in viewModelScope, so collection stops when the ViewModel is
        // cleared. The state is read once at launch, not for each emission.
        viewModelScope.launch {
            stateProcessor
                .process(
                    state = state.value,
                    actionFlow = effectChannel,
                    event = event,
                )
                .collect {
                    // StateFlow skips the update when the new state equals the current one.
                    mutableState.value = it
                }
        }
    }
}
