/*
 * Store for the passcode settings screen, with a private MutableStateFlow for state and a private
 * unbounded channel for one-shot effects. sendEvent and dispatch take the same path: a coroutine
 * in viewModelScope runs the processor on a snapshot of the current state, and each emitted state
 * overwrites the stored one.
 */
package jp.co.jaldevik.my.ui.settings.login.passcode.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import passcode.settings.CydeNixEffect
import passcode.settings.CydeNixEvent
import passcode.settings.CydeNixProcessor
import passcode.settings.CydeNixState
import passcode.settings.CydeNixStore

class RealCydeNixViewModel(
    private val stateProcessor: CydeNixProcessor,
) : ViewModel(), CydeNixStore {

    private val mutableState = MutableStateFlow(CydeNixState())
    override val state: StateFlow<CydeNixState> = mutableState.asStateFlow()

    private val eventChannel = Channel<CydeNixEffect>(Channel.UNLIMITED)
    private val effects: Flow<CydeNixEffect> = eventChannel.receiveAsFlow()

    override fun effects(): Flow<CydeNixEffect> = effects

    override fun sendEvent(event: CydeNixEvent) = dispatch(event)

    override fun dispatch(event: CydeNixEvent) {
        viewModelScope.launch {
            // state.value is read when the coroutine starts, so an event launched before an
            // earlier event's flow has emitted works from the older state.
            stateProcessor.process(
                state.value,
                eventChannel,
                event,
            ).collect { mutableState.value = it }
        }
    }
}
