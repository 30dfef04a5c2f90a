/*
 * Loads payment history through the processor's interactor and emits the initial state carrying
 * that result as its web-view session.
 */
package app.midavo.home

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentItemClickedEffect(
    private val initialState: MidaVoHomeState,
    private val processor: MidaVoUserHomeStateProcessor,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<MidaVoHomeState>) {
        // The mapping lambda yields Unit, so payment data itself is not put into the emitted
        // state.
        val newState = processor.interactor.loadPaymentHistory().map() {}
        flowCollector.emit(
            initialState.copy(webViewMainSession = newState)
        )
    }

}
