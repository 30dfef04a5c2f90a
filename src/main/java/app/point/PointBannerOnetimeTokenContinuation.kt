/*
 * Emits a copy of the state with its one-time token reset to empty, only when enabled.
 */
package app.point

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun pointBannerOnetimeTokenContinuation(
    collector: FlowCollector<PointTopState>,
    enabled: Boolean?,
    request: PointTopState,
) {
    // Null and false both emit nothing.
    if (enabled == true) {
        collector.emit(request.copy(onetimeToken = Resource.Empty))
    }
}
