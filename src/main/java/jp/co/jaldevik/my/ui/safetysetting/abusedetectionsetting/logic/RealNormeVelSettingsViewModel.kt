/*
 * Drives the NormeVel settings state. Every event runs NormeVelStore.process on a snapshot of the
 * current state, with eventChannel for one-shot effects, and each state it emits goes into
 * mutableState for the screen; Refresh is sent once on creation.
 */
package jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.logic

import app.normevel.ui.NormeVelEffect
import app.normevel.ui.NormeVelEvent
import app.normevel.ui.NormeVelFlow
import app.normevel.ui.NormeVelState
import app.normevel.ui.NormeVelStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealNormeVelSettingsViewModel(
    private val stateProcessor: NormeVelStore,
) :
    ViewModel(), NormeVelFlow {

    private val mutableState = MutableStateFlow(NormeVelState())
    override val state: StateFlow<NormeVelState> = mutableState.asStateFlow()

    private val eventChannel = Channel<NormeVelEffect>(Int.MAX_VALUE)
    private val effectFlow = eventChannel.receiveAsFlow()

    override fun effects(): Flow<NormeVelEffect> = effectFlow

    /**
     * sendEvent already launches its own coroutine, so the outer launch only delays the Refresh
     * dispatch to the scope's dispatcher.
     */
    init {
        // The init block sits after the field declarations, so mutableState and eventChannel
        // already exist when Refresh is processed.
        viewModelScope.launch {
            sendEvent(NormeVelEvent.Refresh)
        }
    }

    override fun sendEvent(event: NormeVelEvent) {
        viewModelScope.launch {
            // Each call collects its own flow in a separate coroutine, so two events in flight can
            // interleave their writes, and the last emission wins.
            stateProcessor.process(state.value, eventChannel, event)
                .collect { mutableState.value = it }
        }
    }
}
