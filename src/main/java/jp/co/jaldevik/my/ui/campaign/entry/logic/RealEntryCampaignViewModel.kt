/*
 * Holds the entry campaign screen's state and its one-off results. sendEvent passes the processor
 * the current state, the result channel and the event. Every state the returned flow emits then
 * replaces the StateFlow value.
 */
package jp.co.jaldevik.my.ui.campaign.entry.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.entry.logic.EntryResult
import campaign.entry.logic.CampaignEvent
import campaign.entry.logic.EntryCampaignHandler
import campaign.entry.logic.EntryCampaignProcessor
import campaign.entry.logic.EntryState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealEntryCampaignViewModel(
    private val stateProcessor: EntryCampaignProcessor
) : ViewModel(), EntryCampaignHandler {

    private val mutableState = MutableStateFlow(EntryState())
    override val state: StateFlow<EntryState> = mutableState.asStateFlow()

    /**
     * With unlimited capacity, the processor's sends never suspend. Results wait in the channel
     * until someone collects events, and receiveAsFlow gives each result to only one collector.
     */
    private val eventChannel = Channel<EntryResult>(Channel.UNLIMITED)
    override val events: Flow<EntryResult> = eventChannel.receiveAsFlow()

    override fun sendEvent(event: CampaignEvent) {
        // Each event gets its own coroutine, so several events can run at the same time. Each
        // works from the state read when its coroutine starts.
        viewModelScope.launch {
            stateProcessor.process(state.value, eventChannel, event)
                .collect(StateCollector())
        }
    }

    private inner class StateCollector : FlowCollector<EntryState> {
        override suspend fun emit(value: EntryState) {
            mutableState.value = value
        }
    }
}
