/*
 * Resets the SQRC auth result to Resource.Empty and emits the copied state.
 */
package sqrc.scan.logic

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun postSqrcAuth(
    collector: FlowCollector<ScanState>,
    state: ScanState,
) = collector.emit(
    state.copy(
        sqrcAuthResult = Resource.Empty,
    )
)
