/*
 * Holds the campaign top screen's state and runs each action through CampaignTopProcessor. Every
 * state the processor's flow emits replaces the StateFlow value. Effects pass through an unlimited
 * channel that the screen reads through effects().
 */
package jp.co.jaldevik.my.ui.campaign.top.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopEffect
import app.campaign.top2.CampaignTopProcessor
import app.campaign.top2.CampaignTopState
import app.campaign.top2.CampaignTopViewModelContract
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RealCampaignTopViewModel(
    private val stateProcessor: CampaignTopProcessor
) : ViewModel(), CampaignTopViewModelContract {

    private val mutableState = MutableStateFlow(CampaignTopState())
    override val state: StateFlow<CampaignTopState> = mutableState.asStateFlow()

    /**
     * Because the channel is unbounded, the processor's effect sends never suspend. Each queued
     * effect goes to only one collector.
     */
    private val eventChannel = Channel<CampaignTopEffect>(Channel.UNLIMITED)
    val events: Flow<CampaignTopEffect> = eventChannel.receiveAsFlow()

    /**
     * Returns the same flow as events, so there is one shared queue and not a new channel per
     * call.
     */
    override fun effects(): Flow<CampaignTopEffect> = events

    override fun sendEvent(event: CampaignTopAction) {
        // Each action launches separately in viewModelScope. It starts from the state current when
        // the coroutine runs and ends when the ViewModel is cleared.
        viewModelScope.launch {
            stateProcessor.process(state.value, eventChannel, event)
                .collect(StateCollector())
        }
    }

    private inner class StateCollector : FlowCollector<CampaignTopState> {
        override suspend fun emit(value: CampaignTopState) {
            mutableState.value = value
        }
    }
}
