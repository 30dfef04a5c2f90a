/*
 * Fetches the plural card list from the repository and emits the state with cardList replaced by
 * that Resource.
 */
package switchlogin

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoadCardsCoroutine(
	flow: FlowCollector<SwitchLoginState>,
	processor: SwitchLoginStateProcessor,
	state: SwitchLoginState,
) {
	val summary = processor.repository.getPluralCardList()
	val copy = state.copy(cardList = summary)

	flow.emit(copy)
}
