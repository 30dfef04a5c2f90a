/*
 * A state store for biometric login that takes dispatched actions and streams login effects.
 */
package app.biometric.login

import kotlinx.coroutines.flow.Flow
import ui.core.StateStore

interface BiometricLoginViewModelContract: StateStore<BiometricLoginState, LoginEffect, BiometricLoginAction> {
    fun dispatch(loginAction: BiometricLoginAction)

    val effects: Flow<LoginEffect>
}
