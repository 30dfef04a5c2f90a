/*
 * Picks the screen to show after eKYC succeeds and sends it to the screen as ShowSuccessScreen.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.*

import app.auth.state.LoginScreen
import repository.OrderSession
import kotlinx.coroutines.channels.Channel

object EkycSuccessHandler {

    suspend fun handleOnReceiveEkycSuccess(
        effects: Channel<ScreenEffect>,
        orderSession: OrderSession
    ) {
        // The target depends on the EKYC entry point together with the cart loaded from the order
        // session.
        val targetScreen = LoginScreen.resolveLoginScreen(
            LoginScreen.EKYC,
            orderSession.loadCart()
        )
        effects.send(ShowSuccessScreen(targetScreen))
    }
}
