/*
 * Emits the given state unchanged, so a lockout does not alter screen state.
 */
package app.biometric.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BiometricLoginState>.handleLockedCollector(
    state: BiometricLoginState,
) = emit(state)
