/*
 * Runs the MidaVo home screen as a store: dispatch passes the current state, the effect channel
 * and the event to process, and each state it emits replaces the exposed state. InitialLoadEvent
 * is dispatched once at construction.
 */
package jp.co.jaldevik.my.ui.home.midavo.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.midavo.home.MidaVoHomeEffect
import app.midavo.home.MidaVoHomeEvent
import app.midavo.home.MidaVoHomeState
import app.midavo.home.MidaVoHomeStore
import app.midavo.home.MidaVoUserHomeProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealMidaVoUserHomeViewModel(
    private val processor: MidaVoHomeStore,
) : ViewModel(), MidaVoUserHomeProcessor {


    /**
     * Holds a default MidaVoHomeState until the first emission and is written only from the
     * collectors in dispatch.
     */
    private val mutableState: MutableStateFlow<MidaVoHomeState> =
        MutableStateFlow(MidaVoHomeState())

    override val state: StateFlow<MidaVoHomeState> = mutableState.asStateFlow()


    /**
     * Unbounded, so the store can send effects without suspending while the screen is not
     * collecting.
     */
    private val eventChannel =
        Channel<MidaVoHomeEffect>(Channel.UNLIMITED)

    /**
     * One flow over one channel, so several collectors compete and each effect reaches only one of
     * them.
     */
    override val effects: Flow<MidaVoHomeEffect> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            dispatch(MidaVoHomeEvent.InitialLoadEvent)
        }
    }

    override fun dispatch(event: MidaVoHomeEvent) {
        // Each dispatch gets its own coroutine on viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val result = processor.process(state.value, eventChannel, event)
            // Emitted outputs are already whole states and are stored as they are, so when
            // dispatches overlap, the last write wins.
            result.collect { output ->
                mutableState.value = output
            }
        }
    }
}
