/*
 * Awaits loadCounters, then emits the passed state with the result stored in
 * externalSiteOnetimeToken, other fields unchanged.
 */
package app.cardinfo.state

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun readInfoStateLambda(
    cardInfoState: CardInfoState,
    statsRepository: StatsRepository,
    stateEmit: FlowCollector<CardInfoState>,
) {
    val result = statsRepository.loadCounters()
    stateEmit.emit(cardInfoState.copy(externalSiteOnetimeToken = result))
}
