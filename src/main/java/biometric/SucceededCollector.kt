/*
 * Emits the reducer's result for Resource.Empty, so the reducer alone decides the state after
 * success.
 */
package biometric

import biometric.BiometricAuthProcessor
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun succeededCollector(
    collector: FlowCollector<State>,
    processor: BiometricAuthProcessor,
    state: State
) {
    collector.emit(
        processor.reducer.reduce(
            state,
            Resource.Empty
        )
    )
}
