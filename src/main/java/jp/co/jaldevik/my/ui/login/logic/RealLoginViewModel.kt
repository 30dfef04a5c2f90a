/*
 * Holds the login router's state and passes each LoginEvent, with the current state, to
 * LoginTypeProcessor, publishing every state its flow emits. This store has no effects, since its
 * effect type is Nothing.
 */
package jp.co.jaldevik.my.ui.login.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.logic.LoginEvent
import app.login.logic.LoginState
import app.login.logic.LoginTypeProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.core.StateStore

/**
 * View model of the login router (login MainActivity).
 */
class RealLoginViewModel(
    private val stateProcessor: LoginTypeProcessor
) : ViewModel(), StateStore<LoginState, Nothing, LoginEvent> {

    private val mutableState = MutableStateFlow(LoginState())
    override val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /**
     * A Channel<Nothing> can never carry an element, so the flow from effects() never emits; it
     * exists to fill the processor's channel parameter.
     */
    private val effectChannel = Channel<Nothing>(Channel.UNLIMITED)

    /**
     * Each call wraps the channel in a new receiveAsFlow.
     */
    override fun effects(): Flow<Nothing> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: LoginEvent) {
        viewModelScope.launch {
            stateProcessor.process(mutableState.value, effectChannel, event).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
