/*
 * Posts the scanned QR's private data with the state's entry point and issue type, then stores the
 * gateway's result in state and emits it.
 */
package sqrc.scan.logic

import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SqrcScanProcessor.postSqrcAuthResult(
    collector: FlowCollector<ScanState>,
    state: ScanState,
    event: ScanEvent.ReadingQRCode,
) = EmitState.factory.of(
    collector,
    state.copy(
        sqrcAuthResult = sessionGateway.postSqrcAuth(
            state.functionType,
            event.qrPrivateData,
            state.sqrcIssueType
        ),
    )
)
