/*
 * Emits the current state with the auth method marked as loading while a selection is fetched.
 */
package app.cardinfo.passcodemenu

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun selectCoroutine(
  state: MenuState,
  collector: FlowCollector<MenuState>
) {
  collector.emit(state.copy(authMethod = Resource.Loading))
}
