/*
 * Holds the travel service menu's state and effects. Each event starts a coroutine that builds a
 * TravelServiceEventCollector from this view model and the event, then invokes it. This class
 * never writes the state, so changes come only from code holding the view model.
 */
package jp.co.jaldevik.my.ui.cardinfo.travelservice.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import travelservice2.TravelServiceEvent
import travelservice2.TravelServiceEventCollector
import travelservice2.TravelServiceProcessor
import travelservice2.TravelServiceState
import travelservice2.TravelServiceStore

/**
 * View model of the travel service menu; the screen sends its one event when shown, which reads
 * the login for the menus it offers.
 */
class RealTravelServiceViewModel(val processor: TravelServiceProcessor) : ViewModel(), TravelServiceStore {
    /**
     * Public so the collector, which receives the whole view model, can set it.
     */
    val mutableState = MutableStateFlow(TravelServiceState())
    override val state: StateFlow<TravelServiceState> = mutableState.asStateFlow()

    /**
     * Carries effects typed Any. Unlimited, so sends never suspend, and receiveAsFlow gives each
     * effect to one collector.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()

    override fun effects(): Flow<Any> = effects

    override fun sendEvent(event: TravelServiceEvent) {
        // The trailing () calls the collector's invoke operator as soon as the collector is built,
        // inside viewModelScope.
        viewModelScope.launch { TravelServiceEventCollector(this@RealTravelServiceViewModel, event)() }
    }
}
