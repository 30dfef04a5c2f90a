/*
 * Holds the emergency screen's state and one-off effects. Each event is passed to the contract's
 * process together with the current state and the effect channel, and every state it emits
 * replaces the stored one. Effects use an unlimited channel read as a flow, so sends never suspend
 * and each effect reaches one collector.
 */
package jp.co.jaldevik.my.ui.notification.emergency.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.emergency.EmergencyEffect
import app.emergency.EmergencyEvent
import app.emergency.EmergencyInfoContract
import app.emergency.EmergencyInfoProcessor
import app.emergency.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealEmergencyInfoViewModel(
    private val stateEffectProcessor: EmergencyInfoContract,
) : ViewModel(), EmergencyInfoProcessor {

    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableEffects = Channel<EmergencyEffect>(Channel.UNLIMITED)
    private val effects: Flow<EmergencyEffect> = mutableEffects.receiveAsFlow()

    override fun effects(): Flow<EmergencyEffect> = effects

    override fun sendEvent(event: EmergencyEvent) {
        viewModelScope.launch {
            // The state snapshot is read when the coroutine starts, so events launched back to
            // back may start from the same state.
            stateEffectProcessor.process(state.value, mutableEffects, event).collect {
                mutableState.value = it
            }
        }
    }
}
