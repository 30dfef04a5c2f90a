/*
 * Clears the one-time token by emitting a state copy whose token is Resource.Empty.
 */
package app.cardinfo.state

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun externalSiteTokenStateLambda(
    cardInfoState: CardInfoState,
    stateEmit: FlowCollector<CardInfoState>,
) {
    stateEmit.emit(cardInfoState.copy(externalSiteOnetimeToken = Resource.Empty))
}
