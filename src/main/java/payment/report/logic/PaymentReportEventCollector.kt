/*
 * Runs one event through the processor against the current state, writing each emitted state into
 * mutableState in order.
 */
package payment.report.logic

import jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.RealPaymentReportViewModel

// Event collector extension function
suspend fun RealPaymentReportViewModel.collectPaymentReportEvent(event: PaymentReportEvent) {
	val result = stateEffectProcessor.process(
		state = state.value,
		actionFlow = mutableEvents,
		event = event
	)
	
	result.collect { newState ->
		mutableState.value = newState
	}
}
