/*
 * Emits the given state unchanged, so dismissing a dialog leaves the state as it is.
 */
package app.biometric.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BiometricLoginState>.handleDismissDialogCollector(
    state: BiometricLoginState,
) = emit(state)
