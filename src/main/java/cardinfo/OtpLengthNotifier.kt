/*
 * Suspending callback that reports the one-time password's current length to onSubmit, always with
 * the flag true.
 */
package cardinfo

import app.cardinfo.otp2.OtpState

internal class OtpLengthNotifier(
    private val onSubmit: suspend (Int, Boolean) -> Unit,
    private val inputState: OtpState,
) {
    suspend operator fun invoke() = onSubmit(inputState.oneTimePassword.length, true)
}
