/*
 * Ends the point-area tap flow by sending a Dismiss action to the channel, without emitting any
 * state to the collector.
 */
package app.credit.home

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class PointAreaTappedFinalContinuation(
    private val actionCollector: Channel<CreditHomeAction>,
) {
    suspend operator fun invoke(collector: FlowCollector<CreditHomeState>) {
        actionCollector.send(CreditHomeAction.Dismiss)
    }
}
