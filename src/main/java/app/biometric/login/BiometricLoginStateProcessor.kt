/*
 * Turns each biometric login action into a flow of new states and sends navigation and dialog
 * effects into a separate channel. Most branches pair a collector that emits states with a handler
 * that receives each emitted state, via flowWithCallbacks. A successful biometric check clears the
 * shared failure counter, asks authService for a login result and stores it through the reducer.
 * That result then becomes either a screen change or an error dialog.
 */
package app.biometric.login

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.model.LoginCredential
import repository.OrderSession
import app.auth.state.LoginScreen
import app.auth.state.flowWithCallbacks

/**
 * The failure counter starts at zero unless one is passed in, and is reset when biometric
 * authentication succeeds; stateReducer and the counter are internal, so helpers in this module
 * that receive the processor can reach them.
 */
class BiometricLoginStateProcessor(
    private val authService: OrderSession,
    internal val stateReducer: BiometricLoginReducer,
    internal val localAuthFailureCount: AtomicInteger = AtomicInteger(0)
) : BiometricLoginProcessor {

    /**
     * Every branch builds from the state passed here, so changes made elsewhere after the call are
     * not seen; effects go to the given channel instead of being stored in the state.
     */
    override suspend fun process(
        state: BiometricLoginState,
        effects: Channel<LoginEffect>,
        action: BiometricLoginAction
    ): Flow<BiometricLoginState> {
        // The when is an expression with no else branch, so a new action type will not compile
        // until it gets a branch here. For example, OnSucceeded with a successful loginAuth sends
        // StartScreen for the screen resolved from LOGIN_TOP_OR_SWITCH_LOGIN and loadCart(); an
        // empty or null loginAuth sends nothing. Retry re-emits the state unchanged and only
        // repeats the error dialog, with Retry as its action.
        return when (action) {
            // Shows the biometric prompt.
            BiometricLoginAction.Authenticate -> flowWithCallbacks(
                uploadData = { authenticateCollector(state) },
                onEachEmit = { authenticateFinisher(effects) }
            )
            is BiometricLoginAction.DismissDialog -> flowWithCallbacks(
                uploadData = { handleDismissDialogCollector(state) },
                onEachEmit = { handleDismissDialogFinisher(action, effects) }
            )
            // The prompt was closed without a result: fall back to the passcode login.
            is BiometricLoginAction.Cancel -> flowOf(state.copy(shouldFallbackLogin = true))
            is BiometricLoginAction.OnFailed -> flowWithCallbacks(
                uploadData = { handleFailedCollector(this@BiometricLoginStateProcessor, state) },
                onEachEmit = { handleFailedFinisher(it, effects) }
            )
            is BiometricLoginAction.OnLocked -> flowWithCallbacks(
                uploadData = { handleLockedCollector(state) },
                onEachEmit = { handleLockedFinisher(effects, action) }
            )
            is BiometricLoginAction.OnSucceeded -> flowWithCallbacks(
                onStart = { localAuthFailureCount.set(0) },
                uploadData = {
                    handleSucceededCollector(this@BiometricLoginStateProcessor, state)
                    emit(stateReducer.reduce(state, authService.addToCart(LoginCredential.Dismiss)))
                },
                onEachEmit = {
                    // Only a finished login result leads to navigation or an error dialog.
                    it.loginAuth?.fold(
                        ifEmpty = { },
                        ifSuccess = {
                            val loginScreen = LoginScreen.resolveLoginScreen(
                                currentScreen = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN,
                                loadResult = authService.loadCart()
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
                uploadData = { emit(state) },
                onEachEmit = {
                    it.loginAuth?.fold(
                        ifEmpty = { },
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
