/*
 * Turns the login result stored in State into effects sent on a shared channel once the login
 * button is tapped. Success resolves and starts the next screen. Failure dismisses the current
 * view and shows an error dialog. Each outcome lives in its own suspend function object, which
 * invoke hands to foldResourceAsync.
 */
package app.login.state

import app.auth.state.LoginScreen
import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync
import app.model.LoginAuth
import kotlinx.coroutines.channels.Channel
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor

class LoginButtonTappedHandler(
    private val effects: Channel<LoginEffect>,
    private val loginLogic: IdPasswordLoginStateProcessor,
    private val resultSink: LoginEvent.LoginButtonTapped,
) {
    class LoginAuthSubFlow(
        private val channel: Channel<LoginEffect>,
        private val loginLogic: IdPasswordLoginStateProcessor,
    ) : suspend (LoginAuth) -> Unit {
        override suspend fun invoke(loginAuth: LoginAuth) {
            // loadCart suspends before any effect is sent, and its result together with the fixed
            // starting screen decides the target screen.
            val screen = LoginScreen.resolveLoginScreen(
                currentScreen = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,
                loadResult = loginLogic.userRepository.loadCart(),
            )
            channel.send(LoginEffect.StartScreen(screen))
        }
    }

    class LoginResultSubFlow(
        private val channel: Channel<LoginEffect>,
        private val sourceEvent: LoginEvent.LoginButtonTapped,
    ) : suspend (ServiceError) -> Unit {
        override suspend fun invoke(error: ServiceError) {
            // The channel delivers effects in send order, so Dismiss always arrives before the
            // dialog. The tap event goes with the dialog effect.
            channel.send(LoginEffect.Dismiss)
            channel.send(LoginEffect.ShowDialog(error, sourceEvent))
        }
    }

    suspend operator fun invoke(
        state: State,
    ) {
        // A null loginAuth sends nothing.
        state.loginAuth?.foldResourceAsync(
            onSuccess = LoginAuthSubFlow(effects, loginLogic),
            onFailure = LoginResultSubFlow(effects, resultSink),
        )
    }
}
