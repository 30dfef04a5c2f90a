package biometric

import app.model.AuthMethod
import kotlinx.coroutines.flow.FlowCollector

suspend fun succeededEmitter(
    collector: FlowCollector<State>,
    processor: BiometricAuthStateProcessor,
    state: State
) {
    // Details are fetched with the biometric auth method; failure comes back inside the Resource.
    val cardResource = processor.biometricService.fetchDetails(AuthMethod.Biometrics)
    collector.emit(processor.reducer.reduce(state, cardResource))
}
