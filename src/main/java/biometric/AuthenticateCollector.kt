/*
 * Emits the state it is given unchanged, so no field moves.
 */
package biometric

import kotlinx.coroutines.flow.FlowCollector

suspend fun authenticateCollector(
    collector: FlowCollector<State>,
    state: State
) {
    collector.emit(state)
}
