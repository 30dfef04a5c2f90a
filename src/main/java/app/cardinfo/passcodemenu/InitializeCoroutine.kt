/*
 * Resets the menu for a refresh by emitting a state with no selection and an empty auth method,
 * then looks up the current login auth.
 */
package app.cardinfo.passcodemenu

import app.auth.state.Resource
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun initializeCoroutine(
  state: MenuState,
  processor: MenuStateProcessor,
  collector: FlowCollector<MenuState>
) {
  // Clearing menu and authMethod first drops any earlier selection or error before the new login
  // auth arrives.
  EmitState.of(collector, state.copy(menu = null, authMethod = Resource.Success(null)), emit = true)
    .then(processor::getLoginAuth)
}
