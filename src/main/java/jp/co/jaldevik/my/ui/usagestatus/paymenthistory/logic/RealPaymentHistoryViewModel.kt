/*
 * Keeps payment history state and one-shot results; each UI event goes to the processor with the
 * current state and the result channel, and every state the processor emits replaces the stored
 * one.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymenthistory.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paymenthistory.PaymentHistoryResult
import paymenthistory.PaymentHistoryEvent
import paymenthistory.PaymentHistoryModel
import paymenthistory.PaymentHistoryProcessor
import paymenthistory.State

class RealPaymentHistoryViewModel(
    private val stateEffectProcessor: PaymentHistoryProcessor,
) : ViewModel(), PaymentHistoryModel {

    /**
     * State starts from the default State and is changed only by the processor.
     */
    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With an unlimited buffer, sending never suspends, even with no collector; each result
     * reaches only one collector.
     */
    private val mutableEvents = Channel<PaymentHistoryResult>(Channel.UNLIMITED)
    override fun effects(): Flow<PaymentHistoryResult> = mutableEvents.receiveAsFlow()

    override fun sendEvent(event: PaymentHistoryEvent) {
        // Each event runs in its own coroutine, which is cancelled once the view model is cleared.
        viewModelScope.launch {
            stateEffectProcessor.process(state.value, mutableEvents, event).collect { mutableState.value = it }
        }
    }
}
