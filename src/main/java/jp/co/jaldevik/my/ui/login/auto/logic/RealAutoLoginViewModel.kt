/*
 * Holds the auto-login state and its one-shot effects. Each sendEvent starts a coroutine in
 * viewModelScope. That coroutine passes the current state, the effect channel and the event to
 * AutoLoginContract.process, then collects the returned flow, and the collector writes each
 * emitted State into mutableState.
 */
package jp.co.jaldevik.my.ui.login.auto.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autologin2.State
import autologin2.AutoLoginContract
import autologin2.AutoLoginEffect
import autologin2.AutoLoginEvent
import autologin2.AutoLoginView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [AutoLoginView].
 */
class RealAutoLoginViewModel(
		private val stateProcessor: AutoLoginContract
) : ViewModel(),
		AutoLoginView {

	internal val mutableState: MutableStateFlow<State> = MutableStateFlow(State())

	override val state: StateFlow<State> = mutableState.asStateFlow()

	/**
	 * With UNLIMITED capacity the processor's sends never suspend. receiveAsFlow hands each effect
	 * to a single collector, so each effect is consumed once.
	 */
	private val events = Channel<AutoLoginEffect>(Channel.UNLIMITED)
	override val effects: Flow<AutoLoginEffect> = events.receiveAsFlow()

	override fun effects(): Flow<AutoLoginEffect> = effects

	override fun sendEvent(event: AutoLoginEvent) {

		viewModelScope.launch {
			// The state is read when the coroutine starts, so events launched close together may
			// each begin from the same state.
			val oldState = state.value
			val newState = stateProcessor.process(oldState, events, event)
			newState.collect(RealAutoLoginViewModelStateCollector(this@RealAutoLoginViewModel))
		}
	}
}
