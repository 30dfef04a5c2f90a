/*
 * Holds the OTP destination screen's state and effects and runs every event through
 * OTPDestinationProcessor with the current state and the effect channel, publishing each emitted
 * state. Creation sends LoadScreen, so loading happens once per view model instance rather than on
 * each screen start.
 */
package jp.co.jaldevik.my.ui.login.otp.destination.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.otp.OTPDestinationEffect
import app.otp.OTPDestinationEvent
import app.otp.OTPDestinationProcessor
import app.otp.OTPDestinationState
import app.otp.OTPDestinationViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the login OTP destination screen; the destinations are loaded once it is created.
 */
class RealOTPDestinationViewModel(private val processor: OTPDestinationProcessor) :
    ViewModel(), OTPDestinationViewModel {
    private val mutableState = MutableStateFlow(OTPDestinationState())
    override val state: StateFlow<OTPDestinationState> = mutableState.asStateFlow()

    private val effectChannel = Channel<OTPDestinationEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<OTPDestinationEffect> = effects

    /**
     * Kept below the fields it uses, since init blocks and property initializers run in
     * declaration order.
     */
    init {
        sendEvent(OTPDestinationEvent.LoadScreen)
    }

    override fun sendEvent(event: OTPDestinationEvent) {
        viewModelScope.launch {
            // The state is read when the coroutine starts, so events in flight at once each work
            // from their own snapshot.
            processor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
