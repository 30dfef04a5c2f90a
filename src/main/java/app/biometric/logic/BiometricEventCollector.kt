/*
 * Runs one ProcessorEvent through the view model's stateProcessor, starting from its current state
 * and event stream, and writes each resulting State into the view model's mutableState as it
 * arrives.
 */
package app.biometric.logic

import jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic.RealBiometricAuthViewModel
import kotlinx.coroutines.flow.FlowCollector

class BiometricEventCollector(
    private val model: RealBiometricAuthViewModel,
    private val event: ProcessorEvent,
) {
    /**
     * Suspends for as long as the processed flow keeps emitting.
     */
    suspend fun collect() {
        model.stateProcessor
            .process(model.state.value, model.events, event)
            .collect(BiometricStateCollector(model))
    }

    private class BiometricStateCollector(
        private val model: RealBiometricAuthViewModel,
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            model.mutableState.value = value
        }
    }
}
