/*
 * Counts each failure on the processor's counter and raises the fallback flag at three.
 */
package biometric

import biometric.BiometricAuthProcessor
import kotlinx.coroutines.flow.FlowCollector

suspend fun failedCollector(
    collector: FlowCollector<State>,
    processor: BiometricAuthProcessor,
    state: State
) {
    val numFailures = processor.authFailureCount.incrementAndGet()
    collector.emit(
        if (numFailures == 3) {
            state.copy(shouldFallbackAuth = true)
        } else {
            state
        }
    )
}
