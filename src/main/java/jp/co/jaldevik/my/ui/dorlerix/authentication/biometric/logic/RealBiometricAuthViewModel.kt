/*
 * Holds the pay biometric check's state and effects. Each event starts a coroutine that builds a
 * BiometricEventCollector from this view model and the event, then collects it. This class never
 * writes the state itself.
 */
package jp.co.jaldevik.my.ui.dorlerix.authentication.biometric.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biometric.logic.BiometricAuthStore
import app.biometric.logic.BiometricEventCollector
import app.biometric.logic.Processor
import app.biometric.logic.ProcessorEffect
import app.biometric.logic.ProcessorEvent
import app.biometric.logic.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the pay biometric check: each event runs through [stateProcessor] (see
 * [BiometricEventCollector]) and its states replace the current one.
 */
class RealBiometricAuthViewModel(val stateProcessor: Processor) : ViewModel(), BiometricAuthStore {
    /**
     * Public so the collector, which is given this view model, can set it.
     */
    val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Carries effects despite the name events. Unlimited, so sends never suspend, and effects are
     * kept until the screen collects them.
     */
    val events = Channel<ProcessorEffect>(Channel.UNLIMITED)
    private val effects = events.receiveAsFlow()

    override fun effects(): Flow<ProcessorEffect> = effects

    override fun sendEvent(event: ProcessorEvent) {
        // Runs in viewModelScope, so a collection still going when the view model is cleared is
        // cancelled.
        viewModelScope.launch { BiometricEventCollector(this@RealBiometricAuthViewModel, event).collect() }
    }
}
