/*
 * View model for the billing statement screen that keeps BillingStatementState in a StateFlow.
 * Each BillingStatementEvent is passed, with the current state and the effect channel, to the
 * BillingStatementStore. The store returns a flow of states, which StateCollector collects,
 * replacing mutableState on each emission. A Refresh event is sent once when the model is created.
 */
package jp.co.jaldevik.my.ui.mypage.billingstatement.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingStatementEffect
import app.billing.BillingStatementEvent
import app.billing.BillingStatementState
import app.billing.BillingStatementStore
import app.billing.BillingStatementViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RealBillingStatementViewModel(private val stateProcessor: BillingStatementStore) :
    ViewModel(), BillingStatementViewModel {
    internal val mutableState = MutableStateFlow(BillingStatementState())
    override val state: StateFlow<BillingStatementState> = mutableState.asStateFlow()

    /**
     * Unbounded, so the store's effect sends never suspend, and receiveAsFlow hands each effect to
     * one collector only.
     */
    private val eventChannel = Channel<BillingStatementEffect>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()

    override fun effects() = effects

    init {
        // Send the initial event as soon as the view model is created
        viewModelScope.launch {
            sendEvent(BillingStatementEvent.Refresh)
        }
    }

    override fun sendEvent(event: BillingStatementEvent) {
        viewModelScope.launch {
            val stateFlow = stateProcessor.process(state.value, eventChannel, event)
            stateFlow.collect(StateCollector(this@RealBillingStatementViewModel))
        }
    }
}
