/*
 * Clears the main web view session by emitting a copy of the current state with webViewMainSession
 * set to Resource.Empty.
 */
package app.credit.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class PointAreaTappedSuspend(val processor: CreditUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        val currentState = processor.state.copy(
            webViewMainSession = Resource.Empty
        )
        collector.emit(currentState)
    }
}
