/*
 * Begins a card-list load by incrementing the idling resource, then emitting the state with
 * cardList reset to Empty.
 */
package switchlogin

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoadCardListCoroutine(
	flow: FlowCollector<SwitchLoginState>,
	processor: SwitchLoginStateProcessor,
	state: SwitchLoginState,
) {
	processor.switchLoginScreenIdlingResource.increment()
	val copy = state.copy(cardList = Resource.Empty)
	flow.emit(copy)
}
