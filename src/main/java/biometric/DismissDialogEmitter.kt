/*
 * Turns a dismissed error dialog into a Close effect, with four error codes handled differently.
 */
package biometric

import app.model.ApiErrorCode
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel

/**
 * Handles [AuthEvent.DismissDialog]
 */
suspend fun dismissDialogEmitter(
    dismiss: AuthEvent.DismissDialog,
    effects: Channel<AuthEffect>
) {
    val sourceError = dismiss.sourceError
    // When isNotErrorOfType returns false for these codes, nothing is sent and the dialog's
    // dismissal yields no effect.
    if (CommonUtils.isNotErrorOfType(
            sourceError,
            ApiErrorCode.APP_VERSION_ERROR,
            ApiErrorCode.SESSION_EXPIRED,
            ApiErrorCode.LOGIN_METHOD_RESET,
            ApiErrorCode.USER_ID_EXPIRED
        )
    ) {
        effects.send(AuthEffect.Close)
    }
}
