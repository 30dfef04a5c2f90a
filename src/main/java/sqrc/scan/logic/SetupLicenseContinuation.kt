/*
 * License setup adds no logic of its own; it hands the collector, state, effects and event to
 * runAuthFlow.
 */
package sqrc.scan.logic

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SqrcScanProcessor.handleSetupLicense(
    collector: FlowCollector<ScanState>,
    state: ScanState,
    effects: Channel<ScanEffect>,
    event: ScanEvent.SetupLicense,
) {
    runAuthFlow(collector, state, effects, event)
}
