/*
 * Drives a screen's state by handing each Action to the injected Processor and publishing every
 * State it emits, while any effects the processor writes leave through a separate stream. On
 * creation it sends Action.RequestPushNotification, so the processor runs once before any UI event
 * arrives.
 */
package jp.co.jaldevik.my.ui.mypage.elredor.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import elredor.Action
import elredor.Effect
import elredor.Processor
import elredor.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealElreDorViewModel(
    private val stateProcessor: Processor,
) : ViewModel(), elredor.ViewModel {

    private val mutableState = MutableStateFlow(State())

    /**
     * Unlimited capacity means sends never suspend: effects wait here until effects() is
     * collected, and receiveAsFlow hands each one to a single collector only.
     */
    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)

    private val effectFlow: Flow<Effect> = effectChannel.receiveAsFlow()

    override val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            sendEvent(Action.RequestPushNotification)
        }
    }

    override fun effects(): Flow<Effect> = effectFlow

    override fun sendEvent(event: Action) {
        viewModelScope.launch {
            stateProcessor.process(
                state = state.value,
                actionFlow = effectChannel,
                event = event
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
