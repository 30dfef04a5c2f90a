/*
 * Turns passcode login events into flows of new screen states and sends effects through the
 * channel it is given. Passcode input and the sign-in request go through flowWithCallbacks with
 * helpers that receive this processor, which is why repository, loginFlow and idlingResource are
 * public. After a successful sign-in, the next screen is resolved from the cart and sent as
 * StartScreen. Dismissing a dialog resets only the check step, while Cancel drops the whole state.
 */
package jp.co.jaldevik.my.ui.login.passcode.logic

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import passcode.login.PasscodeLoginEffect
import passcode.login.PasscodeLoginEvent
import passcode.login.PasscodeLoginReducer
import passcode.login.PasscodeLoginState
import passcode.login.PasscodeLoginStore
import passcode.login.RequestLoginAuthCollect
import passcode.login.RequestLoginAuthFailure
import passcode.login.RequestLoginAuthFetch
import passcode.login.RequestLoginAuthSetup
import passcode.login.inputPasscode
import passcode.login.inputPasscodeResult
import repository.OrderSession

/**
 * Passcode login: checks the four digits against the stored passcode, then signs in with it and
 * picks the next login step.
 */
class PasscodeLoginStateProcessor(
    val repository: OrderSession,
    val loginFlow: PasscodeLoginReducer,
    val idlingResource: CountingIdlingResource,
) : PasscodeLoginStore {

    /**
     * Result of checking the entered passcode; the order is read by the screen.
     */
    enum class PasscodeCheckStep {
        BEFORE_CHECK,
        SUCCESS,
        UNMATCHED,
        LOCKED,
        UNEXPECTED_ERROR;

        /**
         * The error a failed check reports; null when the check did not fail.
         */
        fun tapToLoginToError(): ServiceError? = when (this) {
            // For example, UNMATCHED maps to ServiceError.Temporary.Deferred; BEFORE_CHECK and
            // SUCCESS give null, so no error is reported for them.
            BEFORE_CHECK, SUCCESS -> null
            UNMATCHED -> ServiceError.Temporary.Deferred
            LOCKED -> ServiceError.Temporary.Retrying
            // A new Unknown instance is built on every call.
            UNEXPECTED_ERROR -> ServiceError.Unknown()
        }
    }

    /**
     * The flow { } branches are cold and use the state snapshot taken when the event was sent.
     */
    override suspend fun process(
        state: PasscodeLoginState,
        actionFlow: Channel<PasscodeLoginEffect>,
        event: PasscodeLoginEvent
    ): Flow<PasscodeLoginState> = when (event) {
        is PasscodeLoginEvent.InputPassCode -> flowWithCallbacks(
            uploadData = { inputPasscode(this@PasscodeLoginStateProcessor, state, event) },
            onEachEmit = { actionFlow.inputPasscodeResult(it, event) },
        )

        is PasscodeLoginEvent.RequestLoginAuth -> flowWithCallbacks(
            onStart = { RequestLoginAuthSetup(this@PasscodeLoginStateProcessor, state).invoke(this) },
            uploadData = { RequestLoginAuthFetch(this@PasscodeLoginStateProcessor, event, state).invoke(this) },
            onEachEmit = { newState ->
                RequestLoginAuthCollect(actionFlow, event).invoke(newState)
                if (newState.loginAuth is Resource.Success) {
                    // Runs for every emitted state whose loginAuth is Success, after
                    // RequestLoginAuthCollect has handled it. LOGIN_TOP_OR_SWITCH_LOGIN and the
                    // loaded cart decide which screen comes next.
                    val screen = LoginScreen.resolveLoginScreen(LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN, repository.loadCart())
                    actionFlow.send(PasscodeLoginEffect.StartScreen(screen))
                }
            },
            onCompletion = { RequestLoginAuthFailure(this@PasscodeLoginStateProcessor).invoke(this, it) },
        )

        // After a dialog the passcode is entered again from the start.
        is PasscodeLoginEvent.DismissDialog -> flow {
            // Only the check step is handed to the reducer; unlike Cancel, the rest of the state
            // goes in unchanged.
            emit(loginFlow.withInputState(state, PasscodeCheckStep.BEFORE_CHECK))
        }

        is PasscodeLoginEvent.Cancel -> flow {
            // A fresh default state, so every field, the sign-in result included, returns to its
            // default.
            emit(PasscodeLoginState())
        }
    }
}
