/*
 * Implements ReceiveDynamicLinkFeature. It exposes a read-only state flow that starts at the
 * ReceiveDynamicLinkState value, plus an effects stream fed by an unbounded channel. sendEvent
 * launches a coroutine in viewModelScope that creates a ReceiveDynamicLinkEventCollector for this
 * instance and the event. The state flow and channel are internal, so module code holding this
 * instance can reach them.
 */
package jp.co.jaldevik.my.ui.dynamiclink.top.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dynamiclink.receive.ReceiveDynamicLinkAction
import dynamiclink.receive.ReceiveDynamicLinkEvent
import dynamiclink.receive.ReceiveDynamicLinkEventCollector
import dynamiclink.receive.ReceiveDynamicLinkFeature
import dynamiclink.receive.ReceiveDynamicLinkState
import dynamiclink.receive.ReceiveDynamicLinkStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.core.AuthStoreEvent

class RealReceiveDynamicLinkViewModel(
    internal val stateProcessor: ReceiveDynamicLinkStore,
) : ViewModel(),
    ReceiveDynamicLinkFeature {
    /**
     * ReceiveDynamicLinkState is used as a value here, so it names an object, or a companion, of
     * that type.
     */
    internal val mutableState = MutableStateFlow<ReceiveDynamicLinkState>(value = ReceiveDynamicLinkState)
    override val state: StateFlow<ReceiveDynamicLinkState> = mutableState.asStateFlow()

    /**
     * The channel is unbounded, so sends never suspend, and each action reaches only one collector
     * of effects.
     */
    internal val eventChannel = Channel<ReceiveDynamicLinkAction>(capacity = Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()
    override fun effects(): Flow<ReceiveDynamicLinkAction> = events
    override fun sendEvent(event: ReceiveDynamicLinkEvent) {
        viewModelScope.launch {
            ReceiveDynamicLinkEventCollector(this@RealReceiveDynamicLinkViewModel, event)
        }
    }
}
