package app.biometric.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BiometricLoginState>.handleFailedCollector(
    processor: BiometricLoginStateProcessor,
    state: BiometricLoginState
) {
    // The third failed attempt switches to the fallback login.
    when (processor.localAuthFailureCount.incrementAndGet()) {
        // Matches exactly 3, so a fourth or later failure emits state unchanged.
        3 -> emit(state.copy(shouldFallbackLogin = true))
        else -> emit(state)
    }
}
