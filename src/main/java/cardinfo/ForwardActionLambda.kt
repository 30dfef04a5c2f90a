/*
 * Callback that casts its stored effect to ShowErrorDialog and passes that dialog's source event
 * straight back to onAction; any other effect makes the cast throw ClassCastException.
 */
package cardinfo

import app.cardinfo.otp2.OtpEffect
import app.cardinfo.otp2.OtpEvent

internal class ForwardActionLambda(
    private val onAction: (OtpEvent) -> Unit,
    private val sourceAction: OtpEffect
) : () -> Unit {
    override operator fun invoke() = onAction((sourceAction as OtpEffect.ShowErrorDialog).sourceEvent)
}
