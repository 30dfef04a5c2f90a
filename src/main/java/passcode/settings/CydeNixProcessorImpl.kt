/*
 * Turns each passcode-settings event into a flow of new states and sends one-off effects through a
 * channel. Typed input is cut to the length limit and kept only if it is digits or empty. The
 * first full entry becomes the passcode, and later input fills the confirmation. A matching
 * confirmation saves the passcode login through passcodeRepository. On success the flow either
 * completes or, in easy mode, moves to a screen resolved from loginMethodRepository.
 */
package passcode.settings

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsync
import app.model.LoginCredential
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import repository.OrderSession
import repository.UploadQueue
import java.util.regex.Pattern

class CydeNixProcessorImpl(
    private val passcodeRepository: UploadQueue,
    private val loginMethodRepository: OrderSession,
) : CydeNixProcessor {

    /**
     * Every branch returns a flow. Simple branches wrap one copied state with flowOf, while the
     * save branch emits from two lambdas.
     */
    override suspend fun process(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
        event: CydeNixEvent
    ): Flow<CydeNixState> = when (event) {
        is CydeNixEvent.Initialize -> {
            // Only the two flags change; any passcode already typed is kept.
            event.run {
                state.copy(
                    isEasyMode = isEasyMode,
                    useBioLogin = useBioLogin
                )
            }.let { flowOf(it) }
        }
        is CydeNixEvent.InputPasscode -> {
            val limit = state.inputCountLimit
            val inputValue = event.passcode.let {
                // With limit 4, input "123456" becomes "1234"; shorter input passes unchanged.
                if (it.length >= limit) {
                    it.substring(0, limit)
                } else {
                    it
                }
            }
            // Empty input is accepted so a field can be cleared; "12a" yields null.
            val isNullOrNumber = if (Pattern.compile("^[0-9]+$").matcher(inputValue)
                .matches() || inputValue.isEmpty()) {
                inputValue
            } else {
                null
            }
            // The first complete entry fills passcode, the next one is compared against it
            when {
                // Rejected input leaves the state as it was.
                isNullOrNumber == null -> state.copy().let { flowOf(it) }

                !state.isPasscodeComplete -> {
                    state.copy(passcode = isNullOrNumber).let { flowOf(it) }
                }

                // A partial confirmation, such as two of four digits, is stored without checking.
                isNullOrNumber.length != state.inputCountLimit -> {
                    state.copy(confirmedPasscode = isNullOrNumber).let { flowOf(it) }
                }

                // A full mismatch clears both entries and flags a retry, so the user starts over
                // from the first entry.
                state.passcode != isNullOrNumber -> {
                    state.copy(
                        passcode = "",
                        confirmedPasscode = "",
                        isRetry = true
                    ).let { flowOf(it) }
                }

                else -> flowWithCallbacks(
                    onStart = {
                        actionFlow.send(CydeNixEffect.Loading)
                        emit(
                            state.copy(
                                confirmedPasscode = state.passcode,
                                loginMethod = Resource.Empty
                            )
                        )
                    },
                    uploadData = {
                        passcodeRepository.setLoginMethod(
                            LoginCredential.PasscodeLogin(
                                loginPasscode = state.passcode
                            ),
                            state.passcode,
                            state.useBioLogin,
                            state.isEasyMode
                        ).let { loginMethodResource ->
                            emit(
                                state.copy(
                                    confirmedPasscode = state.passcode,
                                    loginMethod = loginMethodResource
                                )
                            )
                        }
                    },
                    onEachEmit = {
                        it.loginMethod.foldResourceAsync(
                            onSuccess = {
                                if (!state.isEasyMode) {
                                    // Outside easy mode the flow ends after the save.
                                    actionFlow.send(CydeNixEffect.Completed)
                                } else {
                                    // Easy mode loads data through loadCart and asks LoginScreen
                                    // which screen follows EASY_LOGIN.
                                    val screenType = loginMethodRepository.loadCart().let { methodData ->
                                        LoginScreen.resolveLoginScreen(
                                            currentScreen = LoginScreen.EASY_LOGIN,
                                            loadResult = methodData
                                        )
                                    }
                                    actionFlow.send(CydeNixEffect.ProcessNextScreenStep(screenType))
                                }
                            },
                            onFailure = {
                                actionFlow.send(CydeNixEffect.ShowErrorDialog(it, event))
                            }
                        )
                    }
                )
            }
        }
        is CydeNixEvent.Submit -> {
            // Submit clears both entries, so the next input is taken as a new first passcode.
            state.copy(
                passcode = "",
                confirmedPasscode = ""
            ).let { flowOf(it) }
        }
        is CydeNixEvent.Reset -> {
            // Reset keeps the first passcode and clears only the confirmation, so the second entry
            // can be retyped.
            state.copy(
                confirmedPasscode = ""
            ).let { flowOf(it) }
        }
    }
}
