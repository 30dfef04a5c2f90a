/*
 * Starts a card switch by emitting the state with loginAuth reset to Empty.
 */
package switchlogin

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SwitchCardCoroutine(
	flow: FlowCollector<SwitchLoginState>,
	state: SwitchLoginState,
) {
	val copy = state.copy(loginAuth = Resource.Empty)
	flow.emit(copy)
}
