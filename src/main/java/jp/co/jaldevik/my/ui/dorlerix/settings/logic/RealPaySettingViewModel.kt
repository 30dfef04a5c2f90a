/*
 * Keeps the pay settings screen's state and effects and hands every action to the injected
 * processor. sendEvent launches a coroutine in viewModelScope that passes the current state, the
 * effect channel and the action to the processor. It then writes each state the returned flow
 * emits into the state flow.
 */
package jp.co.jaldevik.my.ui.dorlerix.settings.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.settings.Action
import app.payment.settings.Effect
import app.payment.settings.PaySettingFactory
import app.payment.settings.Processor
import app.payment.settings.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the pay settings state; each action runs through [processor].
 */
class RealPaySettingViewModel(
    private val processor: Processor,
) : ViewModel(), PaySettingFactory {

    private val mutableState = MutableStateFlow(State())
    override val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Unlimited capacity, so the processor's effect sends never suspend; receiveAsFlow delivers
     * each effect to one collector only.
     */
    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    private val effects = effectChannel.receiveAsFlow()

    override fun effects(): Flow<Effect> = effects

    override fun sendEvent(event: Action) {
        viewModelScope.launch {
            processor.process(state.value, effectChannel, event).collect { mutableState.value = it }
        }
    }
}
