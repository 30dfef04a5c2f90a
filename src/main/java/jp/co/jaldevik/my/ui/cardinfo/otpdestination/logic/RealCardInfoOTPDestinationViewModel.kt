/*
 * Drives the OTP destination screen's state. An Idle event is sent once at construction, and each
 * event goes to the OtpDestinationProcessor along with the current state and the effect channel.
 * Every state that the processor's flow emits replaces mutableState, which the screen reads
 * through state; effects reach the screen through effects().
 */
package jp.co.jaldevik.my.ui.cardinfo.otpdestination.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cardinfo.otpdestination.CardInfoOtpDestinationStore
import app.cardinfo.otpdestination.OtpDestinationProcessor
import app.cardinfo.otpdestination.OtpDestinationState
import app.cardinfo.otpdestination.OtpEffect
import app.cardinfo.otpdestination.OtpInitialState

class RealCardInfoOTPDestinationViewModel(private val stateEffectProcessor: OtpDestinationProcessor):
    ViewModel(), CardInfoOtpDestinationStore {
    private val mutableState = MutableStateFlow(OtpDestinationState())
    override val state: StateFlow<OtpDestinationState> = mutableState.asStateFlow()

    private val effectChannel = Channel<OtpEffect>(Channel.UNLIMITED)
    private val effects: Flow<OtpEffect> = effectChannel.receiveAsFlow()
    override fun effects(): Flow<OtpEffect> = effects

    init {
        viewModelScope.launch {
            sendEvent(OtpInitialState.Idle)
        }
    }

    override fun sendEvent(event: OtpInitialState) {
        viewModelScope.launch {
            // The state snapshot is taken when this coroutine starts, so events sent close
            // together each start from the state current at that moment, and their emissions may
            // interleave.
            stateEffectProcessor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
