/*
 * Calls finishActivityWithResultSlideOutRightDefault on the given activity, or does nothing when
 * it is null.
 */
package auth.otp

import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity

class OtpErrorDismissAction(val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.finishActivityWithResultSlideOutRightDefault()
    }
}
