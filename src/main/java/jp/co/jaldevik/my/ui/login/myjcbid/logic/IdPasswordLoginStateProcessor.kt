/*
 * Turns ID/password login events into flows of new screen states and pushes one-shot effects into
 * the channel it is given. The login tap goes through flowWithCallbacks with start, data,
 * per-emission and completion callbacks. Those callbacks receive this processor, so they use its
 * public repository, reducer and idling resource. Input checks and resets emit a single state
 * each. Cancel also reports analytics and the operation after emitting.
 */
package jp.co.jaldevik.my.ui.login.myjcbid.logic

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.flowWithCallbacks
import app.login.state.InputResult
import app.login.state.LoginButtonTappedHandler
import app.login.state.LoginEffect
import app.login.state.LoginErrorHandler
import app.login.state.LoginEvent
import app.login.state.LoginStateProcessor
import app.login.state.LoginStateReducer
import app.login.state.State
import app.login.state.handleAnalyticsAndOperation
import app.login.state.loginButtonTapped
import app.login.state.loginButtonTappedValidation
import app.model.LoginType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.OrderSession
import repository.SessionStore

/**
 * ID/password login: checks the input, signs in through [userRepository] and picks the next login
 * step once the result is in.
 */
class IdPasswordLoginStateProcessor(
    val userRepository: OrderSession,
    private val appLaunchRepository: SessionStore,
    val loginProcessor: LoginStateReducer,
    val idPwLoginIdlingResource: CountingIdlingResource,
) : LoginStateProcessor {

    /**
     * Result of checking one input field; NONE is an empty field.
     */
    enum class ValidationResult {
        NONE,
        VALID,
        INVALID;

        companion object {
            /**
             * Half-width characters only, at most [MAX_LENGTH] of them.
             */
            fun of(text: String): ValidationResult = when {
                text.isEmpty() -> NONE
                // Length counts UTF-16 chars, so 30 chars is VALID and 31 is INVALID; a single
                // full-width letter makes the whole text INVALID.
                text.length <= MAX_LENGTH && text.matches(HALF_WIDTH) -> VALID
                else -> INVALID
            }

            private const val MAX_LENGTH = 30
            /**
             * Anchored class covering printable ASCII from space to tilde plus the half-width
             * katakana range. For example, "user01" and "ｱｲｳ" are VALID, while "ユーザ" is INVALID.
             */
            private val HALF_WIDTH = Regex("^[ -~｡-ﾟ]+$")
        }
    }

    /**
     * The flow { } branches are cold: nothing runs until the view model collects them. The state
     * passed in is the snapshot taken when the event was sent.
     */
    override suspend fun process(
        state: State,
        actionFlow: Channel<LoginEffect>,
        event: LoginEvent
    ): Flow<State> = when (event) {
        is LoginEvent.LoginButtonTapped -> flowWithCallbacks(
            onStart = { loginButtonTapped(this@IdPasswordLoginStateProcessor, state, this) },
            uploadData = { loginButtonTappedValidation(this@IdPasswordLoginStateProcessor, event, state, this) },
            onEachEmit = { LoginButtonTappedHandler(actionFlow, this@IdPasswordLoginStateProcessor, event)(it) },
            onCompletion = { LoginErrorHandler(this@IdPasswordLoginStateProcessor)(this, it) },
        )

        is LoginEvent.InputValidCheck -> flow {
            // Both fields are checked independently before the reducer gets them; for example, id
            // "abc" with an empty password gives VALID and NONE.
            emit(
                loginProcessor.reduceInput(
                    state,
                    InputResult(ValidationResult.of(event.idText), ValidationResult.of(event.passwordText))
                )
            )
        }

        // Back on screen: the pending result is dropped and the login type re-read from the launch
        // data; without launch data the screen asks for ID and password.
        is LoginEvent.Cancel -> flow {
            // The fallback also applies when authData or loginMethodClass is null, not only when
            // there are no settings.
            val loginType = appLaunchRepository.getSettings()?.authData?.loginMethodClass ?: LoginType.ID_PASSWORD
            val newState = loginProcessor.reduceLoginType(state.copy(loginAuth = null), loginType)
            emit(newState)
            // Runs after emit returns, so the new state is already published before the analytics
            // and operation effects go into the channel.
            handleAnalyticsAndOperation(newState, actionFlow)
        }

        is LoginEvent.Reset -> flow {
            // Clears both input results and the login result; copy keeps every other field as it
            // was.
            emit(state.copy(inputResult = InputResult(), loginAuth = null))
        }
    }
}
