/*
 * Resets the auth-method update result to Resource.Empty and emits that copied state, leaving
 * every other field unchanged.
 */
package sqrc.scan.logic

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun patchCardInfoSetting(
    collector: FlowCollector<ScanState>,
    state: ScanState,
) = collector.emit(
    state.copy(
        updateAuthMethodResult = Resource.Empty,
    )
)
