package jp.co.jaldevik.my.ui.startup.terms.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.terms.logic.TermsEffect
import app.terms.logic.TermsEvent
import app.terms.logic.TermsState
import app.terms.logic.TermsStore
import app.terms.logic.TermsViewModel

/**
 * Application view model to trigger side effects out of processor.
 *
 * @property stateProcessor The state processor interface.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
internal class RealTermsViewModel constructor(
    private val stateProcessor: TermsStore,
) : ViewModel(), TermsViewModel {

    // UI States and intents
    private val mutableState = MutableStateFlow(TermsState())
    override val state: StateFlow<TermsState> = mutableState.asStateFlow()

    // Side effects
    private val eventChannel = Channel<TermsEffect>(Channel.UNLIMITED)
    private val events: Flow<TermsEffect> = eventChannel.receiveAsFlow()
    /**
     * Unlimited buffering keeps effects sent before the UI starts collecting.
     */
    override fun effects(): Flow<TermsEffect> = events

    /**
     * The processor gets the default TermsState, because no other event can have run yet.
     */
    init {
        // Sends the AgreeTapped event as soon as the view model is created.
        viewModelScope.launch {
            // The event is handled on launch with no user tap, and it goes through the same path
            // as a real tap.
            sendEvent(TermsEvent.AgreeTapped)
        }
    }

    /**
     * Runs the event through the state processor and publishes each resulting state.
     */
    override fun sendEvent(event: TermsEvent) {
        // Each event runs in its own coroutine, so a tap during the automatic AgreeTapped can
        // publish states interleaved with it.
        viewModelScope.launch {
            stateProcessor.process(
                state.value, eventChannel, event
            ).collect {
                // Each emitted state replaces the whole state; the last emission wins.
                mutableState.value = it
            }
        }
    }

}
