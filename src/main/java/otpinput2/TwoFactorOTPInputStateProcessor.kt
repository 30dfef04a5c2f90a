/*
 * Turns two-factor OTP screen events into flows of updated state and sends one-off UI effects,
 * such as keyboard focus, finish or error dialogs, through a channel. process dispatches on the
 * event type. Most branches build their flow with flowWithCallbacks from start, process and
 * complete steps, several supplied by continuation helpers. Typed digits accumulate in
 * oneTimePassword until six exist, and then submitInputCode builds the submission flow.
 */
package otpinput2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import repository.MediaLibrary
import repository.OrderSession
import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault

class TwoFactorOTPInputStateProcessor(
    val useCase: MediaLibrary,
    val otpConfig: OrderSession
): TwoFactorOTPInputProcessor {
    /**
     * Maps one event and the current state to a flow of new states. Because the when is the return
     * value and has no else branch, every event subtype needs its own branch here.
     */
    override suspend fun process(
        state: TwoFactorOTPInputState,
        effects: Channel<TwoFactorOTPInputEffect>,
        event: TwoFactorOTPInputEvent
    ): Flow<TwoFactorOTPInputState> {
        return when(event) {
            is TwoFactorOTPInputEvent.InputOTP -> {
                // One typed digit is appended; a pasted six-digit code is submitted as a whole
                when(event.value.length) {
                    // One typed character is appended. For example, stored "12345" plus "6" gives
                    // "123456", which is submitted, while "12" plus "3" only emits a state holding
                    // "123".
                    1 -> {
                        val newValue = state.oneTimePassword + event.value
                        // Submission happens only when the combined length is exactly six. Any
                        // other length is stored as it is.
                        if (newValue.length == 6) {
                            submitInputCode(
                                state = state,
                                effects = effects,
                                event = event,
                                sourceCode = newValue,
                            )
                        } else {
                            val newState = state.copy(oneTimePassword = newValue)
                            flowOf(newState)
                        }
                    }
                    // A six-character value, such as a pasted code, replaces what was typed. It is
                    // passed as inputCode with isFullInput set.
                    6 -> {
                        submitInputCode(
                            state = state,
                            effects = effects,
                            event = event,
                            inputCode = event.value,
                            isFullInput = true,
                        )
                    }
                    else -> {
                        // Values of length 0, 2 to 5, or more than 6 yield an empty flow, so the
                        // state does not change.
                        flowOf<TwoFactorOTPInputState>()
                    }
                }
            }

            is TwoFactorOTPInputEvent.ScreenShown -> {
                // Removes the last stored character when there is one. With an empty code it emits
                // an unchanged copy of the state.
                when(state.oneTimePassword.length) {
                    0 -> {
                        flowOf(
                            state.copy()
                        )
                    }
                    else -> {
                        val value = state.oneTimePassword.dropLast(1)
                        flowOf(
                            state.copy(
                                oneTimePassword = value
                            )
                        )
                    }
                }
            }

            is TwoFactorOTPInputEvent.ResetInputOTP -> {
                // Clears the code, marks authStatus as a Unit success and takes shouldExitScreen
                // from the event. It then requests focus on the first slot with a delay.
                flowWithCallbacks(
                    onProcess = {
                        val newState = state.copy(
                            authStatus = Resource.Success(Unit),
                            oneTimePassword = "",
                            shouldExitScreen = event.shouldExitScreen
                        )
                        emit(newState)
                    },
                    onComplete = {
                        effects.send(TwoFactorOTPInputEffect.FocusAndShowKeyboard(0, true))
                    }
                )
            }

            is TwoFactorOTPInputEvent.Initialize -> {
                // All three steps come from initialize helpers, and only the complete step
                // receives the effects channel.
                flowWithCallbacks(
                    onStart = initializeContinuation(state),
                    onProcess = initializeStateContinuation(event, state),
                    onComplete = initializeStartContinuation(effects, event)
                )
            }

            is TwoFactorOTPInputEvent.Retry -> {
                // Emits no state of its own. It only refocuses the slot after the last stored
                // digit, with a delay; for example, index 3 when three digits are stored.
                flowWithCallbacks(
                    onProcess = {
                        effects.send(
                            TwoFactorOTPInputEffect.FocusAndShowKeyboard(
                                index = state.oneTimePassword.length, shouldDelay = true
                            )
                        )
                    }
                )
            }

            is TwoFactorOTPInputEvent.Dismissed -> {
                // Runs the OTP reissue helpers and then checks the resulting issuanceStatus.
                // Success sends Finish, and failure shows an error dialog that carries this
                // Dismissed event as its source.
                flowWithCallbacks(
                    onStart = reIssueOtpContinuation(effects, state),
                    onProcess = reIssueOtpStateContinuation(state),
                    onComplete = { thisState ->
                        thisState.issuanceStatus.foldResourceAsyncDefault(
                            {
                                effects.send(TwoFactorOTPInputEffect.Finish)
                            },
                            { error ->
                                effects.send(
                                    TwoFactorOTPInputEffect.ShowErrorDialog(
                                        appError = error,
                                        sourceEvent = event
                                    )
                                )
                            }
                        )
                    }
                )
            }

            is TwoFactorOTPInputEvent.ErrorDialogButtonTapped -> {
                // Refocuses the same slot as Retry, but without the delay.
                flowWithCallbacks(
                    onProcess = {
                        effects.send(
                            TwoFactorOTPInputEffect.FocusAndShowKeyboard(
                                index = state.oneTimePassword.length, shouldDelay = false
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Callers set one of two code arguments and leave the other empty: inputCode with isFullInput
     * true for a six-character value, or sourceCode for a code completed digit by digit.
     */
    private suspend fun submitInputCode(
        state: TwoFactorOTPInputState,
        effects: Channel<TwoFactorOTPInputEffect>,
        event: TwoFactorOTPInputEvent.InputOTP,
        isFullInput: Boolean = false,
        inputCode: String = "",
        sourceCode: String = "",
    ) = flowWithCallbacks(
        onStart = handleCompleteInputContinuation(
            effects = effects,
            state = state,
            isFullInput = isFullInput,
            inputCode = inputCode,
            sourceCode = sourceCode
        ),
        onProcess = handleCompleteInputRetryContinuation(
            isFullInput = isFullInput,
            state = state,
            inputCode = inputCode,
            sourceCode = sourceCode
        ),
        onComplete = completeInputContinuation(effects, event)
    )
}
