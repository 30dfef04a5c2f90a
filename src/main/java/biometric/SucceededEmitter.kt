/*
 * Fetches card info for the Biometrics method, applies mapNotNull, and emits the reduced state.
 */
package biometric

import biometric.BiometricAuthProcessor
import app.model.AuthMethod4
import app.auth.state.mapNotNull
import kotlinx.coroutines.flow.FlowCollector

suspend fun succeededEmitter(
    collector: FlowCollector<State>,
    processor: BiometricAuthProcessor,
    state: State
) {
    val cardResource = processor.biometricService.getCardInfo(AuthMethod4.Biometrics).mapNotNull()
    // Unlike the other emitters, this writes state to a collector rather than effects to a
    // channel.
    collector.emit(processor.reducer.reduce(state, cardResource))
}
