/*
 * Begins authentication by dismissing the UI and resetting dorleRixAuth to Empty, which replaces
 * any earlier result, and then increments the idling resource.
 */
package app.auth.passcode

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun postAuthenticationFlow(
    collector: FlowCollector<PasscodeAuthState>,
    actionFlow: Channel<AuthAction>,
    state: PasscodeAuthState,
    effects: PasscodeAuthProcessor,
) {
    actionFlow.send(AuthAction.Dismiss)
    collector.emit(state.copy(dorleRixAuth = Resource.Empty))
    effects.idlingResource.increment()
}
