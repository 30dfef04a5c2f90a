/*
 * Handles eKYC error events: on the default event it asks the report source whether a report is
 * ready and emits the current state with hasLoginCardChanged set to that answer.
 */
package app.ekyc.error

import app.auth.state.flowWithCallbacks
import repository.ReportSource

class EkycErrorProcessor(
    private val repository: ReportSource,
) : EkycErrorProcessorInterface {

    override suspend fun process(
        state: EkycErrorState,
        actionFlow: ui.core.ActionFlow<Any>,
        event: EkycErrorEvent
    ): ui.core.ProcessResult<EkycErrorState> = when (event) {
        is EkycErrorEvent.DefaultEvent -> flowWithCallbacks(
            uploadData = {
                val ready = repository.isReportReady()
                emit(state.copy(hasLoginCardChanged = ready))
            }
        )
    }
}
