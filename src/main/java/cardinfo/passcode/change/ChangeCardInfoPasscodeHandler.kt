package cardinfo.passcode.change

import effect.EffectFlow
import flowutil.taskFlow
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.CatalogApi

class ChangeCardInfoPasscodeHandler(
    val catalogApi: CatalogApi,
) : EffectAndStateProcessor {

    override suspend fun process(
        state: ChangeCardInfoPasscodeState,
        effects: EffectFlow<Event>,
        action: Intent
    ): Flow<ChangeCardInfoPasscodeState> {
        return when (action) {
            is Intent.Initialize -> {
                flowOf(
                    state.copy(
                        cardInfoSetting = action.cardInfoSetting,
                        canUseBiometrics = action.canUseBiometrics,
                        fromScreen = action.fromScreen
                    )
                )
            }
            is Intent.InputPasscode -> {
                // 入力した値をstateに保存する
                val workState = if (state.isCurrentPasscodeInvalid()) {
                    state.copy(currentPasscode = action.passcode)
                } else if (state.isNewPasscodeInvalid()) {
                    state.copy(newPasscode = action.passcode)
                } else if (state.isNewPasscodeValid()) {
                    state.copy(confirmPasscode = action.passcode)
                } else {
                    state
                }
                // Submission waits for both a valid new passcode and a 6-character confirmation,
                // so the server is never called on a partial entry.
                if (workState.isNewPasscodeValid() && workState.confirmPasscode.length == 6) {
                    // 入力した新たなパスコードが一致していること
                    if (workState.newPasscode == workState.confirmPasscode) {
                        submitPasscode(workState, Intent.StateMapper.PasscodeMapper, effects)
                    } else {
                        // On a mismatch the new and confirmation passcodes are cleared, but the
                        // current passcode is kept.
                        flowOf(
                            withPasscodeError(
                                workState,
                                ResetPolicy.RESET_NEW_PASSCODE,
                                ErrorType.PASSCODE_MISMATCH
                            )
                        )
                    }
                } else {
                    // While the current passcode is still being entered, the new-passcode error is
                    // cleared. Otherwise the earlier error stays on screen.
                    flowOf(
                        workState.copy(
                            newPasscodeDisplayReason = if (workState.isCurrentPasscodeInvalid()) {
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
            is Intent.ResetPasscode -> {
                // The reset policy and the error reason both come from the intent, so the caller
                // decides how much input is thrown away.
                flowOf(withPasscodeError(state, action.resetType, action.reason))
            }
            is Intent.StateMapper -> {
                submitPasscode(state, action, effects)
            }
            is Intent.ErrorDialogButtonTapped -> {
                taskFlow(
                    task = { catalogApi.confirmError(action.errorType, state) },
                    onResult = {
                        // 派生Effectで通知
                        effects.emit(Event.ErrorDialogButtonTapped(action.errorType, it))
                    }
                )
            }
            is Intent.Resume -> {
                // This flow emits no state. It only runs the refresh.
                flow { catalogApi.refresh() }
            }
            is Intent.ShowAnyPasscodeScreen -> {
                // The effect is emitted before the unchanged state, so the screen change is sent
                // before collectors see the state.
                flow {
                    effects.emit(Event.ShowAnyPasscodeScreen(action.screen))
                    emit(state)
                }
            }
        }
    }

    /**
     * Every listed policy sets isNavigateBack to true. Any other policy returns the state
     * unchanged. RESET_ALL leaves newPasscodeDisplayReason unchanged.
     */
    fun withPasscodeError(
        state: ChangeCardInfoPasscodeState,
        type: ResetPolicy,
        reason: ErrorType
    ): ChangeCardInfoPasscodeState {
        return when (type) {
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
            // This keeps the new passcode and clears only the confirmation.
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
     * Loading is shown before the change request starts. The mapper turns the API result into the
     * next state and may emit effects.
     */
    fun submitPasscode(
        workState: ChangeCardInfoPasscodeState,
        mapper: Intent.StateMapper,
        effects: EffectFlow<Event>
    ): Flow<ChangeCardInfoPasscodeState> {
        return taskFlow(
            onStart = { effects.showLoading(workState) },
            task = {
                mapper.map(
                    catalogApi.changePasscode(workState.currentPasscode, workState.newPasscode),
                    workState,
                    effects
                )
            }
        )
    }
}
