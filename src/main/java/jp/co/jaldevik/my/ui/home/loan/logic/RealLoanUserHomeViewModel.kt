/*
 * Holds the loan home screen state in a StateFlow and turns each event into new states. It hands
 * the current state, the effect channel and the event to the injected store, then publishes every
 * state the store's flow emits. Construction fires an Initialize event.
 */
package jp.co.jaldevik.my.ui.home.loan.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.home.LoanHomeEffect
import app.loan.home.LoanHomeEvent
import app.loan.home.LoanHomeState
import app.loan.home.LoanHomeStore
import app.loan.home.LoanUserHomeStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealLoanUserHomeViewModel(
    private val stateProcessor: LoanHomeStore,
) : ViewModel(),
    LoanUserHomeStore {

    private val mutableState: MutableStateFlow<LoanHomeState> =
        MutableStateFlow(LoanHomeState())
    override val state: StateFlow<LoanHomeState> = mutableState.asStateFlow()

    /**
     * Unlimited capacity lets the store send effects without suspending even when nothing is
     * collecting.
     */
    private val events = Channel<LoanHomeEffect>(Channel.UNLIMITED)
    override val effects: Flow<LoanHomeEffect> = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            event(LoanHomeEvent.Initialize)
        }
    }

    override fun event(event: LoanHomeEvent) {
        viewModelScope.launch {
            val currentState = state.value
            val newState =
                stateProcessor.process(currentState, events, event)
            // Each emitted state replaces the last one, and this coroutine runs until the store's
            // flow completes or the scope is cleared.
            newState.collect { mutableState.value = it }
        }
    }
}
