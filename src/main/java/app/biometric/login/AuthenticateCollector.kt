/*
 * Emits the given state unchanged into the receiving flow collector.
 */
package app.biometric.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BiometricLoginState>.authenticateCollector(
    state: BiometricLoginState,
) = emit(state)
