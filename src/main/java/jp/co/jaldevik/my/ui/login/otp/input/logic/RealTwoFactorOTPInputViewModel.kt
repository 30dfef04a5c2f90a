/*
 * Holds the OTP input state and effects for the screen. Unlike the other stores, it sends nothing
 * on creation, so the activity's Initialize event starts the work. Each event runs in its own
 * viewModelScope coroutine, and the processor gets the state read at launch and the effect
 * channel.
 */
package jp.co.jaldevik.my.ui.login.otp.input.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import otpinput2.OtpInputStateProcessor
import otpinput2.TwoFactorOTPInputEffect
import otpinput2.TwoFactorOTPInputEvent
import otpinput2.TwoFactorOTPInputProcessor
import otpinput2.TwoFactorOTPInputState

/**
 * View model of the login OTP input screen; the screen sends Initialize with the chosen
 * destination, which issues the code.
 */
class RealTwoFactorOTPInputViewModel(private val processor: TwoFactorOTPInputProcessor) :
    ViewModel(), OtpInputStateProcessor {
    private val mutableState = MutableStateFlow(TwoFactorOTPInputState())
    override val state: StateFlow<TwoFactorOTPInputState> = mutableState.asStateFlow()

    /**
     * Unlimited, so the processor's sends never suspend; each effect goes to one collector of the
     * flow.
     */
    private val effectChannel = Channel<TwoFactorOTPInputEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<TwoFactorOTPInputEffect> = effects

    override fun sendEvent(event: TwoFactorOTPInputEvent) {
        viewModelScope.launch {
            // Concurrent events each start from the state read when their coroutine began, and the
            // last emission wins.
            processor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }

    /**
     * Takes the same path as sendEvent: it sends an event to the processor, not an effect to the
     * channel.
     */
    override fun dispatchEffect(event: TwoFactorOTPInputEvent) = sendEvent(event)
}
