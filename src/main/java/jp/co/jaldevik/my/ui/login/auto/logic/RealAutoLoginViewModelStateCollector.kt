package jp.co.jaldevik.my.ui.login.auto.logic

import autologin2.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each collected state into the view model.
 */
class RealAutoLoginViewModelStateCollector(private val model: RealAutoLoginViewModel) : FlowCollector<State> {

	override suspend fun emit(value: State) {

		// Replaces the whole state; StateFlow skips a value equal to the current one.
		model.mutableState.value = value
	}
}
