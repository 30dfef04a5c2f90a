/*
 * Holds the introduction's state and action channel. Each event starts a coroutine in
 * viewModelScope that builds a RealIntroductionEventCollector from this view model and the event.
 */
package jp.co.jaldevik.my.ui.dorlerix.introduction.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import introduction.IntroductionAction
import introduction.IntroductionEvent
import introduction.IntroductionState
import introduction.IntroductionStateProcessor
import introduction.IntroductionStore
import introduction.RealIntroductionEventCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The pay service introduction's store: each event goes through the processor, whose states
 * replace the current one.
 */
class RealIntroductionViewModel(
    val stateEffectProcessor: IntroductionStateProcessor,
) : ViewModel(), IntroductionStore {

    /**
     * Public. This class never writes it, so any change comes from code that holds the view model.
     */
    val mutableState = MutableStateFlow(IntroductionState())
    override val state = mutableState.asStateFlow()

    /**
     * Unlimited, so sends never suspend and actions wait until the screen collects them.
     * receiveAsFlow gives each action to one collector.
     */
    val mutableEffects = Channel<IntroductionAction>(UNLIMITED)

    private val effects = mutableEffects.receiveAsFlow()

    override fun effects(): Flow<IntroductionAction> = effects

    override fun sendEvent(event: IntroductionEvent) {
        // The collector is constructed inside viewModelScope, with this view model and the event.
        viewModelScope.launch { RealIntroductionEventCollector(this@RealIntroductionViewModel, event) }
    }
}
