/*
 * Lists the requests the latest-usage report handles: loading a date range with a target day, or
 * selecting one day.
 */
package app.ui.latestusage

import app.model.DailyUsageAmount
import ui.core.AuthStoreEvent

sealed class LatestUsageReportAction : AuthStoreEvent {

    data class Load(
        val rangeYmdList: List<DailyUsageAmount>?,
        val targetYmd: String?,
    ) : LatestUsageReportAction()

    data class SelectYmd(
        val targetYmd: String,
    ) : LatestUsageReportAction()

}
