/*
 * Emits one state combining the initial state, the Load action's dates and the repository's latest
 * usage detail and login auth.
 */
package app.ui.latestusage

import app.auth.state.mapNotNull
import app.model.DailyUsageAmount
import kotlinx.coroutines.flow.FlowCollector

class LoadUsageReportContinuation(
    private val dependencies: LatestUsageReportStateProcessor,
    private val initialState: State,
    private val loadAction: LatestUsageReportAction.Load,
) {
    suspend operator fun invoke(sink: FlowCollector<State>) {

        val latestUsageDetails = dependencies.repository.getCreditLastUsageDetail().mapNotNull()

        sink.emit(
            initialState.copy(
                ymdList = loadAction.rangeYmdList?.map(DailyUsageAmount::usageDate) ?: emptyList(),
                currentYmd = loadAction.targetYmd,
                loginAuth = dependencies.repository.getSuggestionsList(),
                latestUsageDetails = latestUsageDetails,
            )
        )
    }
}
