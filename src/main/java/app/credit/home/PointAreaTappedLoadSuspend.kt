/*
 * Gets a point API session from the preference store, passing false. It then emits the current
 * state with that session as webViewMainSession.
 */
package app.credit.home

import kotlinx.coroutines.flow.FlowCollector

internal class PointAreaTappedLoadSuspend(val processor: CreditUserHomeStateProcessor) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        val authentication = processor.preferenceStore.makePointApiSession(false)
        val m1 = processor.state.copy(webViewMainSession = authentication)
        collector.emit(m1)
    }
}
