/*
 * Decides whether dismissing an error dialog navigates home, based on the error that caused the
 * dialog.
 */
package app.biometric.login

import app.model.ApiErrorCode
import app.util.isNotErrorOfType
import kotlinx.coroutines.channels.Channel

internal suspend fun handleDismissDialogFinisher(
    dismissError: BiometricLoginAction.DismissDialog,
    effects: Channel<LoginEffect>
) {
    // NavigateHome is sent only when isNotErrorOfType returns true for these four codes; otherwise
    // no effect is sent.
    if (dismissError.sourceError.isNotErrorOfType(
            ApiErrorCode.APP_VERSION_ERROR,
            ApiErrorCode.SESSION_EXPIRED,
            ApiErrorCode.LOGIN_METHOD_RESET,
            ApiErrorCode.USER_ID_EXPIRED
        )
    ) {
        effects.send(LoginEffect.NavigateHome)
    }
}
