/*
 * Reduces each Intent2 action against the current State into a Flow of next states for the
 * passcode change screen, and sends side effects through the effects channel. Typed input fills
 * the current, new and confirm fields in turn. A full, matching confirmation goes to
 * submitPasscode, and a mismatch resets the new passcode with an error. Reset, dialog and screen
 * actions use withPasscodeError or helpers that receive the flow's collector so they can emit
 * states themselves. Every returned flow is cold, so no work runs until the caller collects it.
 */
package cardinfo.passcode.change

import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.CatalogApi

class ChangeCardInfoPasscodeStateProcessor(
    val catalogApi: CatalogApi,
) : Store {

    override suspend fun process(
        state: State,
        effects: Channel<Event>,
        action: Intent2
    ): Flow<State> {
        // Each branch returns a flow, not a single state, so one action may yield none, one or
        // several states.
        return when (action) {
            is Intent2.Initialize -> {
                flowOf(
                    state.copy(
                        needsCurrentPasscode = action.needsCurrentPasscode,
                        canUseBiometrics = action.canUseBiometrics,
                        fromScreen = action.fromScreen
                    )
                )
            }
            is Intent2.InputPasscode -> {
                // 入力した値をstateに保存する
                val workState = if (state.isCurrentPasscodeInvalid()) {
                    // action.passcode replaces the whole field, not a single digit. The first
                    // check that holds, in the order current, new, confirm, decides which field
                    // receives it.
                    state.copy(currentPasscode = action.passcode)
                } else if (state.isNewPasscodeInvalid()) {
                    state.copy(newPasscode = action.passcode)
                } else if (state.isNewPasscodeValid()) {
                    state.copy(confirmPasscode = action.passcode)
                } else {
                    // If no check holds, the input is dropped and the state is kept.
                    state
                }
                // Submission needs exactly six characters in confirmPasscode. For example, new
                // "123456" with confirm "123456" is submitted. Confirm "123455" instead clears the
                // new and confirm fields with PASSCODE_MISMATCH.
                if (workState.isNewPasscodeValid() && workState.confirmPasscode.length == 6) {
                    // 入力した新たなパスコードが一致していること
                    if (workState.newPasscode == workState.confirmPasscode) {
                        // PasscodeMapper is used for a typed confirmation, which is the same path
                        // an incoming StateMapper action takes.
                        submitPasscode(workState, Intent2.StateMapper.PasscodeMapper, effects)
                    } else {
                        flowOf(
                            withPasscodeError(
                                workState,
                                ResetPolicy.RESET_NEW_PASSCODE,
                                ErrorType.PASSCODE_MISMATCH
                            )
                        )
                    }
                } else {
                    // Incomplete input only stores the field and sets isNavigateBack back to
                    // false, undoing the true value that withPasscodeError sets.
                    flowOf(
                        workState.copy(
                            newPasscodeDisplayReason = if (workState.isCurrentPasscodeInvalid()) {
                                // The error reason is cleared while the current passcode check
                                // still fails, and kept otherwise.
                                ErrorType.NONE
                            } else {
                                // 何もしない
                                workState.newPasscodeDisplayReason
                            },
                            isNavigateBack = false
                        )
                    )
                }
            }
            is Intent2.ResetPasscode -> {
                // Applies a caller-chosen reset policy and reason, with the same result as an
                // internal mismatch reset.
                flowOf(withPasscodeError(state, action.resetType, action.reason))
            }
            is Intent2.StateMapper -> {
                submitPasscode(state, action, effects)
            }
            is Intent2.ErrorDialogButtonTapped -> {
                // Whatever handleErrorDialogButtonTapped emits reaches the collector before the
                // effect is sent, so states and effect arrive in the order of these two calls.
                flow {
                    handleErrorDialogButtonTapped(action, state, this)
                    // 派生Effectで通知
                    handleErrorDialogButtonTappedEffect(action, effects)
                }
            }
            is Intent2.Resume -> {
                flow<State> { process() }
            }
            is Intent2.ShowAnyPasscodeScreen -> {
                flow {
                    handleShowAnyScreen(state, action, effects)
                    // The unchanged state is emitted only after handleShowAnyScreen returns.
                    emit(state)
                }
            }
        }
    }

    /**
     * Clears passcode fields according to the reset policy and sets isNavigateBack to true for the
     * three handled policies; any other policy returns the state unchanged. For example,
     * RESET_CONFIRM_PASSCODE keeps newPasscode "123456" and clears only confirmPasscode.
     */
    fun withPasscodeError(
        state: State,
        type: ResetPolicy,
        reason: ErrorType
    ): State {
        return when (type) {
            // RESET_ALL ignores reason, so newPasscodeDisplayReason keeps its earlier value.
            ResetPolicy.RESET_ALL -> {
                state.copy(
                    currentPasscode = "",
                    newPasscode = "",
                    confirmPasscode = "",
                    isNavigateBack = true
                )
            }
            ResetPolicy.RESET_NEW_PASSCODE -> {
                state.copy(
                    newPasscode = "",
                    newPasscodeDisplayReason = reason,
                    confirmPasscode = "",
                    isNavigateBack = true
                )
            }
            ResetPolicy.RESET_CONFIRM_PASSCODE -> {
                state.copy(
                    newPasscodeDisplayReason = reason,
                    confirmPasscode = "",
                    isNavigateBack = true
                )
            }
            else -> state
        }
    }

    /**
     * Loading is shown before the change request starts. The mapper turns the state into the
     * change to send, and the result into the next state and effects.
     */
    fun submitPasscode(
        workState: State,
        mapper: Intent2.StateMapper,
        effects: Channel<Event>
    ): Flow<State> {
        // updateAuthMethod runs to completion with the collector before updateAuthMethodFlow
        // starts, and each new collection reruns both.
        return flow {
            updateAuthMethod(effects, workState, this)
            updateAuthMethodFlow(mapper, workState, effects, this)
        }
    }
}
