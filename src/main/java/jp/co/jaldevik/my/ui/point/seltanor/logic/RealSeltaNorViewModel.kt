/*
 * Keeps the SeltaNor screen's state and one-shot events behind the SeltaNorStore interface.
 * sendEvent builds an EventCollector from this view model and the action, then runs it in a fresh
 * viewModelScope coroutine, while the screen observes state and effects().
 */
package jp.co.jaldevik.my.ui.point.seltanor.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.seltanor.SeltaNorAction
import app.seltanor.SeltaNorEvent
import app.seltanor.EventCollector
import app.seltanor.State
import app.seltanor.SeltaNorStoreBase
import app.seltanor.SeltaNorStore

class RealSeltaNorViewModel(
    internal val processor: SeltaNorStoreBase,
) :
    ViewModel(), SeltaNorStore {

    internal val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    internal val eventChannel = Channel<SeltaNorEvent>(Int.MAX_VALUE)
    private val effectFlow = eventChannel.receiveAsFlow()

    override fun effects(): Flow<SeltaNorEvent> = effectFlow

    override fun sendEvent(event: SeltaNorAction) {
        viewModelScope.launch {
            // The trailing (this) invokes the new EventCollector with the launched coroutine's own
            // CoroutineScope, which is a child of viewModelScope.
            EventCollector(this@RealSeltaNorViewModel, event)(this)
        }
    }
}
