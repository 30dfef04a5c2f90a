/*
 * Loads debit payment history from the processor's SearchIndex and maps it through
 * PaymentFeeMessageLambda. It then emits a state copy that holds the result as webViewMainSession.
 */
package app.garnerex

import kotlinx.coroutines.flow.FlowCollector

suspend fun PaymentFeeCoroutine(
    flow: FlowCollector<GarneRexState>,
    state: GarneRexState,
    processor: GarneRexHistoryProcessor,
) {
    val mapped = processor.useCase.getDebitPaymentHistory().map { PaymentFeeMessageLambda(it) }
    flow.emit(state.copy(webViewMainSession = mapped))
}
