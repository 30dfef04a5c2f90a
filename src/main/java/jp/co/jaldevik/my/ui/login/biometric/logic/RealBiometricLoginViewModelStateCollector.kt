package jp.co.jaldevik.my.ui.login.biometric.logic

import app.biometric.login.BiometricLoginState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each collected state into the view model.
 */
class RealBiometricLoginViewModelStateCollector(private val model: RealBiometricLoginViewModel) : FlowCollector<BiometricLoginState> {

	override suspend fun emit(value: BiometricLoginState) {

		// Replaces the whole state; StateFlow skips a value equal to the current one.
		model.mutableState.value = value
	}
}
