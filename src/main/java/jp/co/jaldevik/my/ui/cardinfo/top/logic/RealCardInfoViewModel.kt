/*
 * Holds the card info screen's state and effects. Each event starts a coroutine that runs a
 * CardInfoEventCollectJob built from this view model and the event. This class never writes the
 * state itself, so every change comes from code that holds the view model.
 */
package jp.co.jaldevik.my.ui.cardinfo.top.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardinfo.state.CardInfoEffect
import app.cardinfo.state.CardInfoEvent
import app.cardinfo.state.CardInfoEventCollectJob
import app.cardinfo.state.CardInfoProcessor
import app.cardinfo.state.CardInfoState
import app.cardinfo.state.CardInfoStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the card info screen; each event runs as a CardInfoEventCollectJob from the state
 * at the time it starts.
 */
internal class RealCardInfoViewModel(val processor: CardInfoProcessor) : ViewModel(), CardInfoStore {
    /**
     * Public so code given the view model, such as the job, can set it. The screen sees only the
     * read-only state.
     */
    val mutableState = MutableStateFlow(CardInfoState())
    override val state: StateFlow<CardInfoState> = mutableState.asStateFlow()

    /**
     * Carries effects to the screen despite its name. Unlimited, so sends never suspend, and
     * receiveAsFlow hands each effect to one collector.
     */
    val eventChannel = Channel<CardInfoEffect>(Channel.UNLIMITED)
    private val effects = eventChannel.receiveAsFlow()

    override fun effects(): Flow<CardInfoEffect> = effects

    override fun sendEvent(event: CardInfoEvent) {
        // The job runs inside viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { CardInfoEventCollectJob(this@RealCardInfoViewModel, event).run() }
    }
}
