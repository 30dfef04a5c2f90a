/*
 * Always emits the request state with its one-time token cleared to empty.
 */
package app.point

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun topLinkOnetimeTokenRequestCollector(
    collector: FlowCollector<PointTopState>,
    request: PointTopState,
) {
    collector.emit(request.copy(onetimeToken = Resource.Empty))
}
