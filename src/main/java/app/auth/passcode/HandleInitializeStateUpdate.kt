/*
 * Emits the current state with only the destination replaced from the LoadScreen intent.
 */
package app.auth.passcode

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleInitializeStateUpdate(
    collector: FlowCollector<PasscodeAuthState>,
    state: PasscodeAuthState,
    intent: PasscodeIntent.LoadScreen,
) {
    collector.emit(state.copy(destination = intent.destination))
}
