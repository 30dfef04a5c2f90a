/*
 * Lists the one-off effects the OTP input flow can produce: dismissal, completion, a focus refresh
 * and two kinds of dialog.
 */
package otpinput

import app.auth.state.ServiceError

sealed class PasscodeAuthEffect {
    object Dismissed : PasscodeAuthEffect()
    object Completed : PasscodeAuthEffect()

    data class RefreshFocus(val otp: String?) : PasscodeAuthEffect()

    /**
     * Carries the failing event together with resend and OTP-authentication flags.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: PasscodeAuthEvent,
        val isResend: Boolean,
        val isOtpAuth: Boolean,
    ) : PasscodeAuthEffect()

    data class ShowNormalDialog(val msg: String?) : PasscodeAuthEffect()
}
