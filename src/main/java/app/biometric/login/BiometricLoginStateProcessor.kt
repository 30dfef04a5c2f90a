package app.biometric.login

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.model.LoginCredential
import repository.OrderSession
import app.auth.state.LoginScreen
import app.auth.state.flowWithCallbacks
import app.auth.state.fold

/**
 * The failure counter can be passed in so its value survives beyond one processor instance; only a
 * successful biometric login resets it to zero.
 */
class BiometricLoginStateProcessor(
    private val authService: OrderSession,
    private val stateReducer: BiometricLoginReducer,
    private val localAuthFailureCount: AtomicInteger = AtomicInteger(0)
) : BiometricLoginProcessor {

    /**
     * Each action maps to a flow of new states; navigation and dialogs go out through the effects
     * channel, never through the returned state.
     */
    override suspend fun process(
        state: BiometricLoginState,
        effects: Channel<LoginEffect>,
        action: BiometricLoginAction
    ): Flow<BiometricLoginState> {
        return when (action) {
            // Authenticate changes nothing here and re-emits the current state unchanged.
            BiometricLoginAction.Authenticate -> flowWithCallbacks(
                collector = { it.emit(state) },
                finisher = { }
            )

            is BiometricLoginAction.DismissDialog -> flowOf(state.copy(shouldFallbackLogin = true))

            is BiometricLoginAction.Cancel -> flowWithCallbacks(
                collector = { it.emit(stateReducer.reduce(state, authService.addToCart(LoginCredential.Dismiss))) },
                finisher = { }
            )

            is BiometricLoginAction.OnFailed -> flowWithCallbacks(
                collector = { it.emit(state) },
                finisher = {
                    it.loginAuth?.fold(
                        ifSuccess = { },
                        ifFailure = { dialogEvent ->
                            effects.send(LoginEffect.ShowDialog(dialogEvent, action))
                        },
                    )
                }
            )

            is BiometricLoginAction.OnLocked -> flowOf(state.copy(shouldFallbackLogin = true))

            is BiometricLoginAction.OnSucceeded -> flowWithCallbacks(
                onStart = { localAuthFailureCount.set(0) },
                collector = {
                    it.emit(stateReducer.reduce(state, authService.addToCart(LoginCredential.Biometric)))
                },
                finisher = {
                    // Only a finished login result leads to navigation or an error dialog.
                    it.loginAuth?.fold(
                        ifSuccess = {
                            val loginScreen = LoginScreen.calculateNextScreen(
                                startScreen = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,
                                cart = authService.loadCart()
                            )
                            effects.send(LoginEffect.StartScreen(loginScreen))
                        },
                        ifFailure = { dialogEvent ->
                            effects.send(LoginEffect.ShowDialog(dialogEvent, action))
                        },
                    )
                }
            )

            is BiometricLoginAction.Retry -> flowWithCallbacks(
                collector = { it.emit(state) },
                finisher = {
                    it.loginAuth?.fold(
                        ifSuccess = { },
                        ifFailure = { dialogEvent ->
                            effects.send(LoginEffect.ShowDialog(dialogEvent, action))
                        }
                    )
                }
            )
        }
    }
}
