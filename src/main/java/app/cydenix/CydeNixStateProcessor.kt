/*
 * Turns each CydeNixEvent into a Flow of new CydeNixState and sends one-off effects such as
 * dialogs, field resets or closing the screen through the channel. Passcode and confirmation edits
 * go to validatePasscodes, which saves a matching pair through runWithResult, clears both fields
 * on a full mismatch, or records completion. When the user taps an error dialog, recovery depends
 * on which event caused the error. Effects sent directly in process reach the channel before the
 * flow is returned, while those inside flow {} builders are sent only when the flow is collected.
 */
package app.cydenix

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.model.AuthState
import repository.InventoryService
import app.auth.state.flowWithCallbacks
import app.auth.state.ServiceState
import ui.screen.PasscodeScreenState
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep

class CydeNixStateProcessor(val store: InventoryService)
    : CydeNixStore {

    override suspend fun process(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
        event: CydeNixEvent
    ): Flow<CydeNixState> {
        return when (event) {
            is CydeNixEvent.InitializeEvent -> {
                // Sent eagerly, so the confirm effect precedes any state emission; the state
                // itself only records biometrics availability.
                actionFlow.send(CydeNixEffect.ShowConfirmedEffect)
                flowOf(state.copy(canUseBiometrics = event.canUseBiometrics))
            }

            is CydeNixEvent.InputPasscodeEvent -> {
                // The passcode field is replaced with the event's value, then both fields are
                // judged together.
                val copyState = state.copy(passcode = event.inputPasscode)
                validatePasscodes(copyState, actionFlow, event)
            }

            is CydeNixEvent.InputConfirmPasscodeEvent -> {
                val copyState = state.copy(confirmPasscode = event.inputConfirmPasscode)
                validatePasscodes(copyState, actionFlow, event)
            }

            is CydeNixEvent.BackPressedEvent -> {
                // Clears both fields but keeps the current title state.
                resetPasscode(state, actionFlow, state.inputScreenTitleState)
            }

            is CydeNixEvent.ScreenAppearedEvent -> {
                // Uses the same update path as the confirm button, only with AuthState.Dismissed.
                runWithResult(AuthState.Dismissed, state, actionFlow, event)
            }

            is CydeNixEvent.ConfirmButtonTappedEvent -> {
                runWithResult(AuthState.Confirmed, state, actionFlow, event)
            }

            is CydeNixEvent.CancelButtonTappedEvent -> {
                // This flow emits no state, so the screen state stays as it is, and the alert is
                // sent only once the flow is collected.
                flow<CydeNixState> {
                    actionFlow.send(CydeNixEffect.ShowDialogEffect(AuthSettingStep.NO_NEED_AUTH_ALERT))
                }
            }

            CydeNixEvent.ApiCompletedEvent -> {
                resetOnlyConfirmPasscode(state, actionFlow)
            }

            is CydeNixEvent.ErrorDialogButtonTappedEvent -> {
                val sourceEvent = event.sourceEvent
                // 確認用パスコード入力または確定ボタンから発生したエラー
                if (sourceEvent is CydeNixEvent.InputConfirmPasscodeEvent || sourceEvent == CydeNixEvent.ConfirmButtonTappedEvent) {
                    when (event.appError) {
                        is ServiceState.InvalidPasscode -> {
                            // An invalid passcode clears both fields and restores the normal
                            // title.
                            resetPasscode(state, actionFlow, PasscodeScreenState.NORMAL_SCREEN, event.sourceEvent is CydeNixEvent.InputPasscodeEvent)
                        }
                        is ServiceState.ServiceUnavailable -> {
                            flow<CydeNixState> {
                                actionFlow.send(CydeNixEffect.CloseScreenEffect)
                            }
                        }
                        else -> {
                            // Any other error keeps the first passcode and clears only the
                            // confirmation.
                            resetOnlyConfirmPasscode(state, actionFlow)
                        }
                    }
                } else if (sourceEvent is CydeNixEvent.ScreenAppearedEvent) {
                    // Errors raised by the on-appear update are handed to AfterErrorDialogAction
                    // when the flow is collected.
                    flow<CydeNixState> { AfterErrorDialogAction(event, actionFlow)() }
                } else {
                    // Any other source event yields an empty flow, leaving the state unchanged.
                    flowOf<CydeNixState>()
                }
            }
        }
    }

    /**
     * Checks run in order: match, then full mismatch, then partial entry. With isPasscodeComplete
     * true, "123456"/"123456" is saved as AuthState.Passcode("123456"), "123456"/"123450" resets
     * with MISMATCH_PASSCODE, and "123456"/"12" goes to sendAnalytics.
     */
    suspend fun validatePasscodes(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
        event: CydeNixEvent
    ): Flow<CydeNixState> {
        if (state.isPasscodeComplete && state.passcode == state.confirmPasscode) {
            // パスコードの変更
            return runWithResult(AuthState.Passcode(state.confirmPasscode), state, actionFlow, event)
        }

        // Reached when the fields differ or isPasscodeComplete is false; only two six-character
        // values count as a mismatch.
        if (state.passcode.length == 6 && state.confirmPasscode.length == 6) {
            return resetPasscode(state, actionFlow, PasscodeScreenState.MISMATCH_PASSCODE)
        }

        return sendAnalytics(state, actionFlow)
    }

    /**
     * Not suspending: this only builds the flow, so the callbacks run only when it is collected,
     * each receiving the triggering event.
     */
    fun runWithResult(
        authState: AuthState,
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
        event: CydeNixEvent
    ): Flow<CydeNixState> {
        // The reset effect is sent before the update runs; on failure the error dialog carries
        // the source event, so the dialog handler can choose how to recover.
        return flowWithCallbacks(
            onStart = { PostAddAuthSetting(actionFlow, state)(this) },
            uploadData = { PostAddAuthSettingResult(this@CydeNixStateProcessor, authState, state)(this) },
            onEachEmit = { PostAddAuthSettingFlow(this@CydeNixStateProcessor, authState, state, actionFlow, event)(it) },
        )
    }

    /**
     * The reset effect is sent before the flow is returned; the passcode field is kept.
     */
    suspend fun resetOnlyConfirmPasscode(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
    ): Flow<CydeNixState> {
        actionFlow.send(CydeNixEffect.ResetPasscodeEffect)
        return flowOf(
            state.copy(
                confirmPasscode = "",
            )
        )
    }

    /**
     * リセットパスコード
     */
    suspend fun resetPasscode(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>,
        screenState: PasscodeScreenState,
        showConfirmScreen: Boolean = false
    ): Flow<CydeNixState> {
        // パスコード、確認コードをクリア
        if(showConfirmScreen) {
            // When requested, the confirm-screen effect reaches the channel before the reset
            // effect.
            actionFlow.send(CydeNixEffect.ShowConfirmedEffect)
        }
        actionFlow.send(CydeNixEffect.ResetPasscodeEffect)
        // Clearing the analytics flag lets ShowCompletedEffect fire again on the next complete
        // entry.
        return flowOf(
            state.copy(
                passcode = "",
                confirmPasscode = "",
                inputScreenTitleState = screenState,
                hasSentConfirmedScreenAnalytics = false
            )
        )
    }

    /**
     * 分析の送信
     */
    suspend fun sendAnalytics(
        state: CydeNixState,
        actionFlow: Channel<CydeNixEffect>
    ): Flow<CydeNixState> {
        // パスコードの設定を完了
        if (state.isPasscodeComplete && !state.hasSentConfirmedScreenAnalytics) {
            // Sent at most once per entry, because the flag set below blocks it until
            // resetPasscode clears it.
            actionFlow.send(CydeNixEffect.ShowCompletedEffect)
            return flowOf(
                state.copy(
                    hasSentConfirmedScreenAnalytics = true
                )
            )
        }
        // Emitting the copy still applies the field edit that process made before calling here.
        return flowOf(state.copy())
    }
}
