package app.ekyc.error

import app.auth.state.flowWithCallbacks
import repository.ReportSource

class EkycErrorProcessor(
    private val repository: ReportSource,
) : EkycErrorProcessorInterface {

    /**
     * On DefaultEvent, asks the repository whether the report is ready and emits one state with
     * that answer copied into hasLoginCardChanged.
     */
    override suspend fun handleEvent(
        state: EkycErrorState,
        actionFlow: bt.f_2,
        event: EkycErrorEvent
    ): Any = when (event) {
        is EkycErrorEvent.DefaultEvent -> flowWithCallbacks(
            block = {
                val ready = repository.isReportReady()
                emit(state.copy(hasLoginCardChanged = ready))
            }
        )
    }
}
