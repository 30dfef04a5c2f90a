package biometric

import biometric.BiometricAuthProcessor as BiometricAuthStateProcessor
import app.model.AuthMethod4 as AuthMethod
import app.auth.state.mapNotNull
import kotlinx.coroutines.flow.FlowCollector

suspend fun succeededEmitter(
    collector: FlowCollector<State>,
    processor: BiometricAuthStateProcessor,
    state: State
) {
    // Details are fetched with the biometric auth method; failure comes back inside the Resource.
    val cardResource = processor.biometricService.getCardInfo(AuthMethod.Biometrics).mapNotNull()
    collector.emit(processor.reducer.reduce(state, cardResource))
}
