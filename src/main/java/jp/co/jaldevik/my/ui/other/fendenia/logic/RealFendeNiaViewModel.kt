/*
 * Keeps the FendeNia screen's state and effect stream, sends each event through the processor and
 * stores every state it emits. The fields are internal rather than private, so code in the same
 * module can read or replace the state and channel directly.
 */
package jp.co.jaldevik.my.ui.other.fendenia.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.fendenia.mvi.FendeNiaEffect
import app.fendenia.mvi.FendeNiaEvent
import app.fendenia.mvi.FendeNiaProcessorApi
import app.fendenia.mvi.FendeNiaState
import app.fendenia.mvi.FendeNiaViewModelApi

internal class RealFendeNiaViewModel(
    internal val stateProcessor: FendeNiaProcessorApi,
) : ViewModel(), FendeNiaViewModelApi {

    /**
     * The screen starts from a state built with null until the processor emits one.
     */
    internal val mutableState: MutableStateFlow<FendeNiaState> = MutableStateFlow(
        FendeNiaState(null))
    override val state: StateFlow<FendeNiaState> = mutableState.asStateFlow()

    /**
     * The channel is unbounded, so the processor can send effects without suspending. Each effect
     * reaches only one collector.
     */
    internal val effectChannel = Channel<FendeNiaEffect>(Channel.UNLIMITED)
    val effects: Flow<FendeNiaEffect> = effectChannel.receiveAsFlow()

    override fun effects(): Flow<FendeNiaEffect> = effects

    override fun sendEvent(event: FendeNiaEvent) = handleEvent(event)

    /**
     * Launches one coroutine per event in viewModelScope. It reads state.value when it starts, so
     * overlapping events may both work from the same snapshot.
     */
    fun handleEvent(event: FendeNiaEvent) {
        viewModelScope.launch {
            stateProcessor
                .process(
                    state = state.value,
                    actionFlow = effectChannel,
                    event = event,
                )
                .collect {
                    mutableState.value = it
                }
        }
    }
}
