/*
 * Enumerates the one-shot side effects the CydeNix screen logic emits: passcode reset, navigation,
 * confirmation and completion display, dialogs and screen start or exit. Because the class is
 * sealed, a `when` over an effect can cover every case exhaustively.
 */
package app.cydenix

import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep
import ui.screen.ScreenTransition

sealed class CydeNixEffect {
    object ResetPasscodeEffect : CydeNixEffect()

    object NavigateBackEffect : CydeNixEffect()

    object ShowConfirmedEffect : CydeNixEffect()

    object ShowCompletedEffect : CydeNixEffect()

    data class ShowDialogEffect(val dialogType: AuthSettingStep) : CydeNixEffect()

    /**
     * Holds the same pair of fields as CydeNixEvent.ErrorDialogButtonTappedEvent, so the error and
     * the event that failed can pass through the dialog and come back.
     */
    data class ShowErrorDialogEffect(
        val appError: ServiceError,
        val sourceEvent: CydeNixEvent,
    ) : CydeNixEffect()

    object CloseScreenEffect : CydeNixEffect()

    data class StartScreenEffect(val animType: ScreenTransition) : CydeNixEffect()

    object ExitScreenEffect : CydeNixEffect()
}
