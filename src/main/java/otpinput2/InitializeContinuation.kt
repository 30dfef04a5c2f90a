/*
 * Emits a reset copy of the state before issuance: the entered code is cleared, issuance is empty,
 * auth is marked Success2, initializing is on and exit is off.
 */
package otpinput2

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun initializeContinuation(state: TwoFactorOTPInputState, collector: FlowCollector<TwoFactorOTPInputState>) {
    collector.emit(
        state.copy(
            issuanceStatus = Resource.Empty,
            authStatus = Resource.Success2(Unit),
            oneTimePassword = "",
            isInitializing = true,
            shouldExitScreen = false
        )
    )
}
