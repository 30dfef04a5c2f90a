/*
 * Backs the payment details dispatcher with a ViewModel that starts in Loading. For each event,
 * every state the reducer emits replaces the published state.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentdetails.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paymentdetails.PaymentDetailsDispatcher
import app.paymentdetails.PaymentDetailsEvent
import app.paymentdetails.PaymentDetailsReducer
import app.paymentdetails.PaymentDetailsState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealPaymentDetailsViewModel(
    private val stateProcessor: PaymentDetailsReducer
) : ViewModel(), PaymentDetailsDispatcher {
    private val mutableState = MutableStateFlow<PaymentDetailsState>(PaymentDetailsState.Loading)
    override val state = mutableState.asStateFlow()

    /**
     * Unlimited capacity means sends never suspend, and receiveAsFlow hands each item to only one
     * collector.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    private val eventFlow = eventChannel.receiveAsFlow()
    override fun effects(): Flow<Any> = eventFlow

    override fun sendEvent(event: PaymentDetailsEvent) {
        // The reducer gets the state that is current at launch. Concurrent events run in separate
        // coroutines, and the last emission wins.
        viewModelScope.launch {
            stateProcessor.reduce(state.value, event).collect {
                mutableState.value = it
            }
        }
    }

    override fun dispatch(event: PaymentDetailsEvent) = sendEvent(event)
}
