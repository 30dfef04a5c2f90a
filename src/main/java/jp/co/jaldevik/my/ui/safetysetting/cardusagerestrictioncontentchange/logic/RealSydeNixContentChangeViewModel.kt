package jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardusage.SydeNixContentChangeStore
import app.cardusage.SideEffect
import app.cardusage.State
import app.cardusage.StateMachine
import app.cardusage.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.core.AuthStoreEvent

/**
 * Each event is processed against the state current when the event arrives; concurrent events each
 * launch their own collection, and the last emission written wins.
 */
class RealSydeNixContentChangeViewModel(private val stateProcessor: StateMachine) : SydeNixContentChangeStore, ViewModel() {
    /**
     *  SydeNixContentChangeState
     */
    private val mutableState = MutableStateFlow(State())
    override val state = mutableState.asStateFlow()

    /**
     *  Side effect
     */
    private val eventChannel = Channel<SideEffect>(Channel.UNLIMITED)
    /**
     * The unlimited channel buffers side effects while no collector is attached, and receiveAsFlow
     * delivers each effect to only one collector.
     */
    override val effects = eventChannel.receiveAsFlow()

    override fun onEvent(event: AuthStoreEvent) {
        // Throws ClassCastException if an AuthStoreEvent other than UiEvent is passed.
        event as UiEvent
        viewModelScope.launch {
            stateProcessor.process(state.value, eventChannel, event).collect {
                mutableState.value = it
            }
        }
    }
}
