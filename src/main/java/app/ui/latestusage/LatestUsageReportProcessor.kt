/*
 * Ties the effect processor to this report's state, event and action types.
 */
package app.ui.latestusage

import ui.core.EffectProcessor

interface LatestUsageReportProcessor : EffectProcessor<State, LatestUsageReportEvent, LatestUsageReportAction>
