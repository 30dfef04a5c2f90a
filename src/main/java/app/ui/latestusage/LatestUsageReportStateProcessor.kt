/*
 * Maps each report action to a flow of new report states: Load runs a four-stage loading flow
 * built from continuation classes, and SelectYmd answers at once with a single updated state.
 */
package app.ui.latestusage

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import repository.SearchIndex
import ui.core.ActionFlow

/**
 * The latest usage report's processor. A Load starts loading and clears the old details
 * ([LoadUsageContinuation]), reads the latest usage details and the login from [repository]
 * ([LoadUsageReportContinuation]), raises a dialog for a failed read ([LoadDetailsContinuation])
 * and stops loading at the end ([LoadErrorHandlerContinuation]); a SelectYmd shows another day of
 * the report.
 */
class LatestUsageReportStateProcessor(
    val repository: SearchIndex,
    val loadingState: CountingIdlingResource,
) : LatestUsageReportProcessor {

    /**
     * The when has no else branch, so a new LatestUsageReportAction subtype will not compile until
     * it is handled here. The start and read continuations get the state passed in for this event,
     * and SelectYmd changes only currentYmd without touching the repository.
     */
    override suspend fun process(
        state: State,
        actionFlow: ActionFlow<LatestUsageReportEvent>,
        event: LatestUsageReportAction,
    ): Flow<State> = when (event) {
        is LatestUsageReportAction.Load -> flowWithCallbacks(
            onStart = { LoadUsageContinuation(this@LatestUsageReportStateProcessor, event, state, actionFlow)(this) },
            uploadData = { LoadUsageReportContinuation(this@LatestUsageReportStateProcessor, state, event)(this) },
            onEachEmit = { LoadDetailsContinuation(actionFlow, event)(it) },
            onCompletion = { LoadErrorHandlerContinuation(this@LatestUsageReportStateProcessor)(this, it) },
        )
        is LatestUsageReportAction.SelectYmd -> flowOf(state.copy(currentYmd = event.targetYmd))
    }
}
