/*
 * Runs auto-login when Start arrives. It first emits a state with an Empty result, then calls
 * addToCart with LoginCredential.Back and emits the state reduced from that result. Every emitted
 * state is inspected, and one with a non-null loginAuth is folded: success loads the cart to
 * resolve the next screen and sends StartScreen, while failure sends ShowDialog with the Start
 * event. Effects go out on the channel, separate from the emitted states. The reducer drops
 * earlier state, so each emission holds only the latest result.
 */
package autologin2

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.model.LoginCredential
import kotlinx.coroutines.channels.Channel
import repository.OrderSession

class AutoLoginStateProcessor constructor(
    private val authService: OrderSession,
    private val stateReducer: AutoLoginStateReducer,
) : AutoLoginContract {
    override suspend fun process(
        state: State,
        actionFlow: Channel<AutoLoginEffect>,
        event: AutoLoginEvent,
    ) = when (event) {
        is AutoLoginEvent.Start ->
            flowWithCallbacks(
                onStart = {
                    emit(stateReducer.reduce(state, Resource.Empty))
                },
                uploadData = {
                    authService.addToCart(credential = LoginCredential.Back).also {
                        // Reduces from the state passed into process, not from the Empty state
                        // emitted first.
                        emit(stateReducer.reduce(state, it))
                    }
                },
                // Once a login result is in the state, either open the next screen or report the error
                onEachEmit = { state ->
                    state.loginAuth?.foldResourceAsyncDefault(
                        onSuccess = {
                            val cart =  authService.loadCart().let { cart ->
                                LoginScreen.resolveLoginScreen(LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,cart)
                            }
                            actionFlow.send(AutoLoginEffect.StartScreen(cart))
                        },
                        onFailure = {
                            actionFlow.send(AutoLoginEffect.ShowDialog(it, event))
                        })

                },
            )
    }
}
