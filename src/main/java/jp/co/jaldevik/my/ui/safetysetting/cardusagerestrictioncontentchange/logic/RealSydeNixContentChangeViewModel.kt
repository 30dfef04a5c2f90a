/*
 * Holds screen state in a StateFlow and one-shot side effects in an unbounded channel, and hands
 * each UI event to SydeNixEventLambda inside viewModelScope. The lambda receives this view model
 * itself, so it can reach the public mutableState and eventChannel. It then runs with the launched
 * coroutine as its scope.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardusage.SydeNixContentChangeStore
import app.cardusage.SideEffect
import app.cardusage.State
import app.cardusage.StateMachine
import app.cardusage.SydeNixEventLambda
import app.cardusage.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealSydeNixContentChangeViewModel(internal val stateProcessor: StateMachine) : SydeNixContentChangeStore, ViewModel() {
    /**
     *  SydeNixContentChangeState
     */
    val mutableState = MutableStateFlow(State())
    /**
     * Read-only view for store consumers; writes go through mutableState.
     */
    override val state = mutableState.asStateFlow()

    /**
     *  Side effect
     */
    val eventChannel = Channel<SideEffect>(Channel.UNLIMITED)
    /**
     * receiveAsFlow delivers each effect to one collector only, once; effects sent while nobody
     * collects wait in the unlimited buffer.
     */
    private val effects = eventChannel.receiveAsFlow()

    override fun effects(): Flow<SideEffect> = effects

    override fun sendEvent(event: UiEvent) {
        viewModelScope.launch {
            SydeNixEventLambda(this@RealSydeNixContentChangeViewModel, event)(this)
        }
    }
}
