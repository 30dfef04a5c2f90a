/*
 * Holds the EvsaNo state and action channel. Each event starts a coroutine in viewModelScope that
 * calls eventProcessing. This class never writes the state itself.
 */
package jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import evsano.Action
import evsano.Event
import evsano.EvsaNoViewModel
import evsano.EvsaNoStateProcessor
import evsano.State
import evsano.eventProcessing
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The device check's (EvsaNo) store: the hidden WebView's events go through the processor.
 */
class RealEvsaNoViewModel(
    val stateEffectProcessor: EvsaNoStateProcessor,
) : ViewModel(), EvsaNoViewModel {

    /**
     * Public, as changes to the state come from code outside this class.
     */
    val mutableState = MutableStateFlow(State())
    override val state = mutableState.asStateFlow()

    /**
     * Unlimited, so sends never suspend. receiveAsFlow hands each action to one collector.
     */
    val mutableEffects = Channel<Action>(UNLIMITED)

    private val effects = mutableEffects.receiveAsFlow()

    override fun effects(): Flow<Action> = effects

    override fun sendEvent(event: Event) {
        // Cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { eventProcessing(event) }
    }
}
