/*
 * Holds the OTP input state in a StateFlow and hands each event to a PasscodeAuthHandler. The
 * handler gets the current state and the effect channel, and every state it emits becomes the new
 * state. Effects placed in the unlimited channel reach the UI through effects(). Creating the view
 * model immediately requests an OTP issuance with isResend set to false.
 */
package jp.co.jaldevik.my.ui.dorlerix.otpinput.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import otpinput.OTPInputState
import otpinput.PasscodeAuthHandler
import otpinput.OtpInputStore
import otpinput.PasscodeAuthEffect
import otpinput.PasscodeAuthEvent

internal class RealOTPInputViewModel(
    private val stateEffectProcessor: PasscodeAuthHandler,
) : ViewModel(), OtpInputStore {

    private val mutableState = MutableStateFlow(OTPInputState())
    private val stateFlow = mutableState.asStateFlow()

    /**
     * Unlimited capacity means sends into the channel never suspend waiting for a collector.
     * Because of receiveAsFlow, each effect is delivered to only one collector.
     */
    private val eventChannel = Channel<PasscodeAuthEffect>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The initial issuance request goes through sendEvent in the same way as any UI event.
            sendEvent(PasscodeAuthEvent.OtpIssuance(isResend = false))
        }
    }

    /**
     * Each event gets its own coroutine in viewModelScope, so processing for several events can
     * overlap. Each run starts from the state current at launch and stops when the view model is
     * cleared.
     */
    override fun sendEvent(event: PasscodeAuthEvent) {
        viewModelScope.launch {
            stateEffectProcessor.process(
                state = stateFlow.value,
                actionFlow = eventChannel,
                event = event,
            ).collect { newState ->
                mutableState.value = newState
            }
        }
    }

    override fun effects(): Flow<PasscodeAuthEffect> = effects

    override val state: StateFlow<OTPInputState> = stateFlow
}
