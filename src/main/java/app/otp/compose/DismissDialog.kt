/*
 * Callback that finishes the held NetworkErrorActivity with a slide-out-right transition, and does
 * nothing when the activity is null.
 */
package app.otp.compose

import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity

class DismissDialog(private val dialog: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        dialog?.let {
            it.finishActivityWithResultSlideOutRightDefault()
        }
    }
}
