/*
 * Holds the switch-login screen state and passes each event to SwitchLoginProcessor. The processor
 * receives the current state and the action channel. Each state it emits replaces the held one,
 * and the one-off actions it sends reach the UI through effects().
 */
package jp.co.jaldevik.my.ui.login.switchlogin.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import switchlogin.SwitchLoginAction
import switchlogin.SwitchLoginEvent
import switchlogin.SwitchLoginProcessor
import switchlogin.SwitchLoginState
import switchlogin.SwitchLoginViewModel

class RealSwitchLoginViewModel(
    private val processor: SwitchLoginProcessor
) : ViewModel(), SwitchLoginViewModel {

    private val mutableState = MutableStateFlow(SwitchLoginState())
    override val state: StateFlow<SwitchLoginState> = mutableState.asStateFlow()

    /**
     * Unlimited capacity means a send never suspends the processor, and actions sent before
     * collection starts stay buffered. receiveAsFlow hands each action to only one collector.
     */
    private val effectChannel = Channel<SwitchLoginAction>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<SwitchLoginAction> = effects

    override fun sendEvent(event: SwitchLoginEvent) = dispatchIntent(event)

    override fun dispatchIntent(event: SwitchLoginEvent) {
        // Each event runs in its own coroutine. The processor reads the state as it was at
        // dispatch, and every state it emits overwrites the current one.
        viewModelScope.launch {
            processor.process(
                state = mutableState.value,
                actionFlow = effectChannel,
                event = event
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
