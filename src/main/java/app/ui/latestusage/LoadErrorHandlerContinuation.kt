package app.ui.latestusage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when the load flow completes, normally or with an error.
 */
class LoadErrorHandlerContinuation(
    private val dependencies: LatestUsageReportStateProcessor,
) {

    /**
     * Stops loading whether error is null or not, balancing the start in the usage continuation.
     */
    suspend operator fun invoke(
        sink: FlowCollector<State>,
        error: Throwable?,
    ) {
        dependencies.loadingState.decrement()
    }
}
