/*
 * Runs the stock transfer and emits its result as dorleRixAuth. The destination is converted to an
 * app screen, and the typed passcode is wrapped as the credential.
 */
package app.auth.passcode

import app.model.AuthState2
import app.navigation.toAppScreen
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun postAuthenticationSaveFlow(
    collector: FlowCollector<PasscodeAuthState>,
    state: PasscodeAuthState,
    effects: PasscodeAuthProcessor,
) {
    val transferAction = state.destination.toAppScreen()
    val password = AuthState2.Passcode(state.passcode)
    val stockDorleRixAuth = effects.repository.transferStock(transferAction, password)
    collector.emit(state.copy(dorleRixAuth = stockDorleRixAuth))
}
