package biometric

import biometric.BiometricAuthProcessor as BiometricAuthStateProcessor
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun succeededCollector(
    collector: FlowCollector<State>,
    processor: BiometricAuthStateProcessor,
    state: State
) {
    // Reducing with Resource.Empty marks success before card details are fetched.
    collector.emit(
        processor.reducer.reduce(
            state,
            Resource.Empty
        )
    )
}
