/*
 * Finishes a card switch by loading stats only when the card list has entries and the requested
 * index differs from the flagged card; otherwise it emits loginAuth as Success(null).
 */
package switchlogin

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SwitchCardRetryCoroutine(
	flow: FlowCollector<SwitchLoginState>,
	state: SwitchLoginState,
	cardType: SwitchLoginEvent.Switch,
	processor: SwitchLoginStateProcessor,
) {
	if (!state.cardList.getOrNull()?.cardList.isNullOrEmpty()) {
		// With no card flagged, current is -1 and any index loads; with card 2 flagged, Switch(0)
		// calls loadStats(1).
		val current = state.cardList.getOrNull()?.cardList?.indexOfFirst { it.loginCardSign == true }
			?: -1

		if (current != cardType.cardIndex) {
			//他カード
			val statsResource =
				processor.repository.loadStats(cardType.cardIndex + 1)
			val copy = state.copy(loginAuth = statsResource)
			flow.emit(copy)
			return

		}
	}
	//カード一覧なし、または同一カード
	flow.emit(state.copy(loginAuth = Resource.Success(null)))
}
