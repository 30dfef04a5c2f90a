/*
 * Maps each payment report action to a flow of states. A load request calls getSuggestionsList on
 * the injected SearchIndex and emits one copy of the current state carrying that result. A tap
 * passes PAYMENT_DETAIL_PAYMENT_LIST_TAP to the EventSink and returns a flow that emits nothing,
 * so state stays as it was.
 */
package app.usagestatus.caltevia

import app.model.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.EventSink
import repository.SearchIndex
import ui.core.ActionFlow

class CalteViaPaymentReportStateProcessor(
    private val authRepository: SearchIndex,
    private val analyticsTracker: EventSink
) : CalteViaPaymentReportProcessor {
    override suspend fun process(
        currentState: CalteViaPaymentReportState,
        eventFlow: ActionFlow<Any>,
        event: CalteViaPaymentReportAction
    ): Flow<CalteViaPaymentReportState> = when (event) {
        is CalteViaPaymentReportAction.GetLoginAuthAction -> getLoginAuth(currentState)
        is CalteViaPaymentReportAction.BonusPaymentChangeButtonTapAction -> {
            analyticsTracker.acceptStatus(AnalyticsEvent.PAYMENT_DETAIL_PAYMENT_LIST_TAP)
            // An empty flow, so the tap changes no state.
            flow { }
        }
    }

    private suspend fun getLoginAuth(currentState: CalteViaPaymentReportState): Flow<CalteViaPaymentReportState> {
        // Runs when process is called, before the flow is returned and not when it is collected,
        // so a failure here is thrown out of process itself.
        val loginAuth = authRepository.getSuggestionsList()

        return flowOf(currentState.copy(loginAuth = loginAuth))
    }
}
