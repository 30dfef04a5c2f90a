/*
 * Links the OTP destination screen to GarbeRixStateProcessor. Each action starts a coroutine that
 * passes the current state and the effect channel to the processor. The states it emits replace
 * the screen state.
 */
package jp.co.jaldevik.my.ui.dorlerix.otpdest.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.garberix.GarbeRixAction
import app.garberix.GarbeRixEffect
import app.garberix.GarbeRixState
import app.garberix.GarbeRixStateProcessor
import app.garberix.GarbeRixStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the OTP destination state; the user info is loaded as soon as the view model is created.
 */
class RealPayOTPDestinationViewModel(
    private val processor: GarbeRixStateProcessor,
) : ViewModel(), GarbeRixStore {

    private val mutableState = MutableStateFlow(GarbeRixState())
    override val state: StateFlow<GarbeRixState> = mutableState.asStateFlow()

    /**
     * Unlimited, so effects sent before the screen collects, including any sent during the load
     * started in init, are kept.
     */
    private val effectChannel = Channel<GarbeRixEffect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    /**
     * Must stay below the fields, since initializers run in declaration order. viewModelScope's
     * immediate dispatch may call the processor before the constructor returns.
     */
    init {
        sendEvent(GarbeRixAction.LoadScreen)
    }

    override fun effects(): Flow<GarbeRixEffect> = effects

    override fun sendEvent(event: GarbeRixAction) {
        viewModelScope.launch {
            // state.value is read at launch, so actions sent close together start from the same
            // state.
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
