/*
 * Runs the passcode screen's events through an EffectProcessor. The current state and the event go
 * in, every emitted PasscodeState replaces the published one, and screen contents are sent as
 * effects over a buffered channel read as a flow. It mirrors the biometric view model but has no
 * separate dispatch.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.passcode.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardinfo.passcode.PasscodeEvent
import app.cardinfo.passcode.PasscodeScreenContent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.core.EffectProcessor
import ui.core.PasscodeState
import ui.core.StateStore

/**
 * View model of the card-info passcode entry: each event runs through the processor and its
 * states replace the current one.
 */
class RealInputCardInfoPasscodeViewModel(
    val processor: EffectProcessor<PasscodeState, PasscodeScreenContent, PasscodeEvent>
) : ViewModel(), StateStore<PasscodeState, PasscodeScreenContent, PasscodeEvent> {
    private val mutableState = MutableStateFlow(PasscodeState())
    override val state: StateFlow<PasscodeState> = mutableState.asStateFlow()

    /**
     * The unlimited buffer keeps the processor from suspending on send, and receiveAsFlow gives
     * each effect to one collector only.
     */
    private val effectChannel = Channel<PasscodeScreenContent>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<PasscodeScreenContent> = effects

    override fun sendEvent(event: PasscodeEvent) {
        viewModelScope.launch {
            // Each event gets its own coroutine that starts from the state at launch time, so
            // overlapping events can interleave their emitted states.
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
