/*
 * Holds the state and one-shot actions of the Google Pay result screen, and hands every transition
 * to an injected GooglePayResultStore. Each sendEvent starts a coroutine. That coroutine gives the
 * processor the current state, the action channel and the event, then publishes each state the
 * processor emits. Observers read state as a read-only StateFlow and consume actions through
 * effects().
 */
package jp.co.jaldevik.my.ui.googlepay.gpayresult.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.googlepay.result.GPayResultStore
import app.googlepay.result.GooglePayResultAction
import app.googlepay.result.GooglePayResultEvent
import app.googlepay.result.GooglePayResultState
import app.googlepay.result.GooglePayResultStore

class RealGPayResultViewModel(
    private val stateEffectProcessor: GooglePayResultStore
): ViewModel(), GPayResultStore {
    private val mutableState = MutableStateFlow(GooglePayResultState())
    override val state: StateFlow<GooglePayResultState> = mutableState.asStateFlow()

    /**
     * With unlimited capacity, the processor's sends never suspend waiting for a collector, so
     * actions queue until effects() is collected.
     */
    private val effectChannel = Channel<GooglePayResultAction>(Channel.UNLIMITED)
    /**
     * With receiveAsFlow, each action goes to only one collector and is not broadcast, so several
     * collectors would split the actions between them.
     */
    private val effectFlow = effectChannel.receiveAsFlow()

    override fun effects(): Flow<GooglePayResultAction> = effectFlow

    override fun sendEvent(event: GooglePayResultEvent) {
        // The work is tied to viewModelScope, so any processing in flight is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            // state.value is read once, when the coroutine starts, and each emitted state then
            // replaces the current one whole.
            stateEffectProcessor.process(state.value, effectChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
