/*
 * One-off effects: ShowDialog pairs a service error with the action that raised it.
 */
package app.ui.latestusage

import app.auth.state.ServiceError

sealed class LatestUsageReportEvent {

    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: LatestUsageReportAction,
    ) : LatestUsageReportEvent()

}
