/*
 * Keeps the passcode login state for a PassCodeStore: each PassCodeState event goes to
 * PassCodeProcessor with the current state snapshot and the effect channel, and every state the
 * returned flow emits replaces the published one. Effects are untyped and leave through effects();
 * creation sends PassCodeState.Idle first.
 */
package jp.co.jaldevik.my.ui.mypage.passcode.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.passcode.PassCodeLoginState
import ui.passcode.PassCodeProcessor
import ui.passcode.PassCodeState
import ui.passcode.PassCodeStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealPassCodeViewModel(
    private val stateProcessor: PassCodeProcessor
) : ViewModel(), PassCodeStore {

    private val mutableState = MutableStateFlow(PassCodeLoginState())

    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    private val effectFlow: Flow<Any> = effectChannel.receiveAsFlow()

    override val state: StateFlow<PassCodeLoginState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            sendEvent(PassCodeState.Idle)
        }
    }

    override fun effects(): Flow<Any> = effectFlow

    override fun sendEvent(event: PassCodeState) {
        // Each event runs in its own viewModelScope coroutine, so it is cancelled along with the
        // view model, and state.value is read when that coroutine starts.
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
