/*
 * Keeps withdrawal home state in a StateFlow and routes every event through the WithdrawalStore:
 * each dispatch launches a coroutine that hands the store the current state, the effect channel
 * and the event, then publishes every state the store emits. InitialLoad is dispatched as soon as
 * the view model is created.
 */
package jp.co.jaldevik.my.ui.home.withdrawal.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import home.withdrawal.WithdrawalEffect
import home.withdrawal.WithdrawalEvent
import home.withdrawal.WithdrawalProcessor
import home.withdrawal.WithdrawalState
import home.withdrawal.WithdrawalStore

class RealWithdrawalUserHomeViewModel(
    private val stateProcessor: WithdrawalStore
) : ViewModel(), WithdrawalProcessor {

    private val mutableState = MutableStateFlow(WithdrawalState())
    override val state: StateFlow<WithdrawalState> = mutableState.asStateFlow()

    /**
     * Unlimited capacity lets the store send effects without suspending while nobody collects, and
     * receiveAsFlow gives each effect to only one collector.
     */
    private val events = Channel<WithdrawalEffect>(Channel.UNLIMITED)
    private val effects: Flow<WithdrawalEffect> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            dispatch(WithdrawalEvent.InitialLoad)
        }
    }

    override fun effects(): Flow<WithdrawalEffect> = effects

    override fun dispatch(event: WithdrawalEvent) {
        viewModelScope.launch {
            // state.value is read when this coroutine starts, so overlapping dispatches each begin
            // from that snapshot.
            stateProcessor.process(state.value, events, event).collect { newState ->
                mutableState.value = newState
            }
        }
    }
}
