package jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import payment.report.logic.PaymentReportEffect
import payment.report.logic.PaymentReportEvent
import payment.report.logic.PaymentReportStateEffectProcessor
import payment.report.logic.collectPaymentReportEvent
import payment.report.logic.PaymentReportState
import payment.report.logic.PaymentReportStore

class RealPaymentReportViewModel(
    internal val stateEffectProcessor: PaymentReportStateEffectProcessor,
) : ViewModel(), PaymentReportStore {

    /**
     * State begins at the default PaymentReportState and only the processor writes to it.
     */
    internal val mutableState = MutableStateFlow(PaymentReportState())
    override val state: StateFlow<PaymentReportState> = mutableState.asStateFlow()

    /**
     * An unlimited buffer means sending an effect never suspends, even before the UI starts
     * collecting; each effect reaches one collector only. The screen keys its collection on the
     * flow, so effects() hands out the same one every time.
     */
    internal val mutableEvents = Channel<PaymentReportEffect>(Channel.UNLIMITED)
    val effects: Flow<PaymentReportEffect> = mutableEvents.receiveAsFlow()
    override fun effects(): Flow<PaymentReportEffect> = effects

    /**
     * Each event is launched separately on viewModelScope; processing of two events can overlap,
     * and all of it stops when the view model is cleared.
     */
    override fun sendEvent(event: PaymentReportEvent) {
        viewModelScope.launch {
            collectPaymentReportEvent(event)
        }
    }
}
