/*
 * Begins a load by raising the shared loading counter, then either clears the details to Empty
 * when the Load action has both a range and a target day, or sends a ShowDialog with an unknown
 * error and emits nothing.
 */
package app.ui.latestusage

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource
import app.auth.state.ServiceError

 class LoadUsageContinuation(
    private val dependencies: LatestUsageReportStateProcessor,
    private val loadAction: LatestUsageReportAction.Load,
    private val state: State,
    private val events: Channel<LatestUsageReportEvent>,
) {
    suspend operator fun invoke(sink: FlowCollector<State>) {
        // LoadErrorHandlerContinuation decrements this same counter, keeping it balanced.
        dependencies.loadingState.increment()

        if (loadAction.rangeYmdList != null && loadAction.targetYmd != null) {
            // reset the details before they are loaded again
            sink.emit(state.copy(latestUsageDetails = Resource.Empty))
        } else {
            // the load action lacks the date range or the target date
            events.send(
                LatestUsageReportEvent.ShowDialog(
                    appError = ServiceError.Unknown(null),
                    sourceEvent = loadAction,
                )
            )
        }

    }
}
