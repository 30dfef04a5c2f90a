/*
 * Emits the given state unchanged; dismissing a dialog alters no state.
 */
package biometric

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles [AuthEvent.DismissDialog]
 */
suspend fun dismissDialogCollector(
    collector: FlowCollector<State>,
    state: State
) {
    collector.emit(state)
}
