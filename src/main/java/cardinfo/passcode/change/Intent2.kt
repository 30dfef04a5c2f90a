/*
 * Inputs the passcode-change store handles, each usable as an AuthStoreEvent. Initialize sets
 * biometrics use, whether the current passcode is needed and the source screen; the others carry
 * typed digits, resets, screen switches, resume and error-dialog taps.
 */
package cardinfo.passcode.change

import app.auth.state.ServiceError
import app.model.AuthUpdate
import app.model.ScreenId
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.PasscodeField
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import ui.core.AuthStoreEvent

sealed class Intent2 : AuthStoreEvent {
    data class Initialize(
        val canUseBiometrics: Boolean, 
        val needsCurrentPasscode: Boolean, 
        val fromScreen: ScreenId
    ) : Intent2()
    
    data class ShowAnyPasscodeScreen(val currentDisplayScreen: PasscodeField) : Intent2()
    
    data class ResetPasscode(
        val resetType: ResetPolicy,
        val reason: ErrorType = ErrorType.NONE
    ) : Intent2()

    data class InputPasscode(val passcode: String) : Intent2()

    object Resume : Intent2()

    /**
     * Holds the same fields as Event.ShowErrorDialog, so a dialog's error and source intent can be
     * passed straight back.
     */
    data class ErrorDialogButtonTapped(
        val appError: ServiceError,
        val sourceEvent: Intent2
    ) : Intent2()

    sealed class StateMapper : Intent2() {
        abstract fun toViewState(state: State): AuthUpdate

        object NoneMapper : StateMapper() {
            override fun toViewState(state: State): AuthUpdate {
                // Ignores the state and always returns BiometricsChange.
                return AuthUpdate.BiometricsChange
            }
        }

        object PasscodeMapper : StateMapper() {
            override fun toViewState(state: State): AuthUpdate {
                // The old passcode is sent only when the state needs it: with needsCurrentPasscode
                // false, a filled currentPasscode still yields oldPasscode null, while newPasscode
                // is always passed as is.
                return AuthUpdate.PasscodeChange(
                    oldPasscode = if (state.needsCurrentPasscode) state.currentPasscode else null,
                    newPasscode = state.newPasscode
                )
            }
        }
    }
}
