/*
 * Emits a copy of the given screen state with its onetime token set to empty, replacing any
 * earlier result.
 */
package app.point

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class GetBrireViaShopOnetimeTokenCoroutine(
    private val request: PointTopState,
) {

    suspend operator fun invoke(
        flow: FlowCollector<PointTopState>,
    ) {
        flow.emit(
            request.copy(
                onetimeToken = Resource.Empty,
            )
        )
    }
}
