/*
 * Holds the ID/password login screen's state and effects. sendEvent launches a coroutine per
 * LoginEvent in viewModelScope, passes the current state and the effect channel to the
 * LoginStateProcessor, and stores every state its flow emits. Nothing is sent on creation.
 */
package jp.co.jaldevik.my.ui.login.myjcbid.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.state.IdPasswordLoginStore
import app.login.state.LoginEffect
import app.login.state.LoginEvent
import app.login.state.LoginStateProcessor
import app.login.state.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the ID/password login screen; each event goes to [stateProcessor].
 */
class RealIdPasswordLoginViewModel(
    private val stateProcessor: LoginStateProcessor
) : ViewModel(), IdPasswordLoginStore {

    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Unlimited, so the processor's sends never suspend, and effects raised while no one collects
     * are held until effects() is collected.
     */
    private val effectChannel = Channel<LoginEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<LoginEffect> = effects

    override fun sendEvent(event: LoginEvent) {
        viewModelScope.launch {
            stateProcessor.process(mutableState.value, effectChannel, event).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
