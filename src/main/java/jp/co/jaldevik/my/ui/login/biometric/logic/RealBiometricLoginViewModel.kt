/*
 * Holds the biometric login state and its one-shot effects. dispatch and sendEvent both start a
 * coroutine in viewModelScope. That coroutine passes the current state, the effect channel and the
 * action to BiometricLoginProcessor.process, then collects the returned flow, and each emitted
 * BiometricLoginState is written into mutableState.
 */
package jp.co.jaldevik.my.ui.login.biometric.logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biometric.login.BiometricLoginAction
import app.biometric.login.BiometricLoginProcessor
import app.biometric.login.LoginEffect
import app.biometric.login.BiometricLoginState
import app.biometric.login.BiometricLoginViewModelContract
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [BiometricLoginViewModelContract].
 */
class RealBiometricLoginViewModel(
		private val stateProcessor: BiometricLoginProcessor
) : ViewModel(), BiometricLoginViewModelContract {

	internal val mutableState: MutableStateFlow<BiometricLoginState> = MutableStateFlow(
			BiometricLoginState()
	)

	override val state: StateFlow<BiometricLoginState> = mutableState.asStateFlow()

	/**
	 * With UNLIMITED capacity, effect sends never suspend. receiveAsFlow gives each effect to one
	 * collector only.
	 */
	private val events = Channel<LoginEffect>(Channel.UNLIMITED)
	override val effects: Flow<LoginEffect> = events.receiveAsFlow()

	override fun effects(): Flow<LoginEffect> = effects

	/**
	 * Function to update the state.
	 *
	 * @param event user feedback event.
	 */
	override fun dispatch(loginAction: BiometricLoginAction) = sendEvent(loginAction)

	override fun sendEvent(event: BiometricLoginAction) {

		viewModelScope.launch {
			// Each launch reads the state when it starts. Launches running at the same time each
			// collect their own flow into the same mutableState.
			val oldState = state.value
			val newState = stateProcessor.process(oldState, events, event)
			newState.collect(RealBiometricLoginViewModelStateCollector(this@RealBiometricLoginViewModel))
		}
	}
}
