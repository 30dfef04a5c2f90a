/*
 * Connects the OTP input screen to OtpStore. The screen reads the StateFlow and the effect flow
 * and sends OtpEvent values. Each event starts a coroutine that passes the current state and the
 * effect channel to the processor.
 */
package jp.co.jaldevik.my.ui.cardinfo.otpinput.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardinfo.otp2.CardInfoOTPInputStore
import app.cardinfo.otp2.OtpEffect
import app.cardinfo.otp2.OtpEvent
import app.cardinfo.otp2.OtpState
import app.cardinfo.otp2.OtpStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the card info OTP input screen; each event runs through the [OtpStore] from the
 * state at the time it starts.
 */
class RealCardInfoOTPInputViewModel(private val stateProcessor: OtpStore) : ViewModel(), CardInfoOTPInputStore {
    /**
     * Holds the default OtpState until the first emission. The only writer is the collect in
     * sendEvent.
     */
    private val mutableState = MutableStateFlow(OtpState())
    override val state: StateFlow<OtpState> = mutableState.asStateFlow()

    /**
     * Unlimited, so the processor never suspends on a send, and effects sent while the screen is
     * not collecting stay buffered. receiveAsFlow hands each effect to a single collector.
     */
    private val effectChannel = Channel<OtpEffect>(Channel.UNLIMITED)
    private val effects: Flow<OtpEffect> = effectChannel.receiveAsFlow()
    override fun effects(): Flow<OtpEffect> = effects

    override fun sendEvent(otpEvent: OtpEvent) {
        viewModelScope.launch {
            // state.value is taken when the coroutine starts, so two events sent together both
            // start from the same state. Their emitted states then overwrite each other in arrival
            // order until viewModelScope is cancelled.
            stateProcessor.process(state.value, effectChannel, otpEvent).collect {
                mutableState.value = it
            }
        }
    }
}
