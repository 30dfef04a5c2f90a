/*
 * Runs the biometric check's events through a shared EffectProcessor. Each event is processed
 * against the current state, every state the processor emits replaces the published one, and
 * effects go to a buffered channel that the screen reads as a flow. dispatch and sendEvent are the
 * same entry point.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.biometric.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import biometric.AuthEffect
import biometric.AuthEvent
import biometric.BiometricAuthStore
import biometric.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.core.EffectProcessor

/**
 * View model of the card-info biometric check: each event runs through the processor and its
 * states replace the current one.
 */
class RealBiometricAuthViewModel(
    val processor: EffectProcessor<State, AuthEffect, AuthEvent>
) : ViewModel(), BiometricAuthStore {
    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * An unlimited buffer means the processor never suspends while sending effects. Effects wait
     * until collected, and receiveAsFlow hands each one to a single collector only.
     */
    private val effectChannel = Channel<AuthEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<AuthEffect> = effects

    override fun dispatch(event: AuthEvent) = sendEvent(event)

    override fun sendEvent(event: AuthEvent) {
        viewModelScope.launch {
            // Each event runs in its own coroutine, which viewModelScope cancels when the model is
            // cleared. The state is read when the coroutine starts, so two quick events both start
            // from the same state, and their emissions overwrite each other in the order they
            // arrive.
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
