package app.ui.latestusage

import ui.core.StateStore

/**
 * Store contract the latest usage report reads its state from and sends its actions to.
 */
interface LatestUsageReportStore : StateStore<State, LatestUsageReportEvent, LatestUsageReportAction>
