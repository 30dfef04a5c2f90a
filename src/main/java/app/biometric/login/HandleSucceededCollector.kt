/*
 * Emits the result of the processor's stateReducer for the current state, with Resource.Empty
 * passed as the login result.
 */
package app.biometric.login

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BiometricLoginState>.handleSucceededCollector(
    processor: BiometricLoginStateProcessor,
    state: BiometricLoginState
) = emit(
    processor.stateReducer.reduce(
        state,
        Resource.Empty
    )
)
