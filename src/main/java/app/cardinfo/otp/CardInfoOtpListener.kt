/*
 * A no-argument function the dialog calls on OK; kind is only stored for callers to read and does
 * not change what invoke does.
 */
package app.cardinfo.otp

import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity

/**
 * OK button of the OTP dialogs after which the code can no longer be used ([kind]: 4 issuance
 * lock, 5 issuance limit, 6 total issuance limit, 7 failure limit, 8 authentication lock): the
 * input screen is left, back to the destination choice.
 */
class CardInfoOtpListener(
    private val activity: NetworkErrorActivity?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // With a null activity, OK does nothing.
        activity?.finishActivityWithResultSlideOutRightDefault()
    }
}
