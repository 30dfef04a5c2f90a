/*
 * Links the TelreTec screen to TelreTecProcessor. Each event starts one coroutine that gives the
 * processor the current state and the effect channel. The states it emits replace the screen
 * state.
 */
package jp.co.jaldevik.my.ui.cardinfo.telretec.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import telretec.TelreTecContract
import telretec.TelreTecEvent
import telretec.TelreTecProcessor
import telretec.TelreTecReducer

/**
 * View model of the gift card purchase menu; the login is read once it is created, for the menus
 * the card offers.
 */
class RealTelreTecViewModel(private val processor: TelreTecProcessor) : ViewModel(), TelreTecReducer {
    private val mutableState = MutableStateFlow(TelreTecContract.State())
    override val state: StateFlow<TelreTecContract.State> = mutableState.asStateFlow()

    /**
     * Typed Any, so the processor may send effects of any class, and the screen has to check the
     * type of each one. Unlimited, so sends never wait.
     */
    private val effectChannel = Channel<Any>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    /**
     * Must stay below the fields, because initializers run in declaration order. On the main
     * thread, viewModelScope's immediate dispatch calls the processor before the constructor
     * returns.
     */
    init {
        sendEvent(TelreTecEvent.InitializeEvent)
    }

    override fun sendEvent(event: TelreTecEvent) {
        viewModelScope.launch {
            // The state is read when the coroutine starts, so events sent close together start
            // from the same snapshot.
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
