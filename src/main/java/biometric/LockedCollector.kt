/*
 * Emits the given state unchanged; a lockout changes no state here.
 */
package biometric

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles [AuthEvent.OnLocked]
 */
suspend fun lockedCollector(
    collector: FlowCollector<State>,
    state: State
) {
    collector.emit(state)
}
