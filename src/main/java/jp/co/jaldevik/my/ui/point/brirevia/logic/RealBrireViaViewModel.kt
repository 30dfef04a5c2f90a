/*
 * Keeps the BrireVia screen's state and one-shot events. Each action from sendEvent goes, with
 * this view model, to BrireViaEventCollector in its own viewModelScope coroutine, while the screen
 * reads state and effects(). mutableState and eventChannel are internal, so code in the module can
 * write them.
 */
package jp.co.jaldevik.my.ui.point.brirevia.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import brirevia.BrireViaAction
import brirevia.BrireViaEvent
import brirevia.BrireViaEventCollector
import brirevia.BrireViaEffectProcessor
import brirevia.BrireViaProcessor2
import brirevia.State

class RealBrireViaViewModel(
    internal val processor: BrireViaEffectProcessor,
) :
    ViewModel(), BrireViaProcessor2 {

    internal val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Capacity Int.MAX_VALUE makes the channel unbounded, so sends never suspend, and
     * receiveAsFlow hands each event to only one collector.
     */
    internal val eventChannel = Channel<BrireViaEvent>(Int.MAX_VALUE)
    private val effectFlow = eventChannel.receiveAsFlow()

    override fun effects(): Flow<BrireViaEvent> = effectFlow

    override fun sendEvent(event: BrireViaAction) {
        viewModelScope.launch {
            BrireViaEventCollector.collect(this@RealBrireViaViewModel, event)
        }
    }
}
