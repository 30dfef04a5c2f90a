/*
 * Callback that takes the source event of a ShowErrorDialog effect, wraps it in
 * ErrorDialogButtonTapped and sends that to onAction; sourceAction must be a ShowErrorDialog or
 * the cast throws.
 */
package cardinfo

import app.cardinfo.otp2.OtpEffect
import app.cardinfo.otp2.OtpEvent

internal class WrapActionLambda(
    private val onAction: (OtpEvent) -> Unit,
    private val sourceAction: OtpEffect
) : () -> Unit {
    override operator fun invoke() {
        onAction(
            OtpEvent.ErrorDialogButtonTapped(
                (sourceAction as OtpEffect.ShowErrorDialog).sourceEvent
            )
        )
    }
}
