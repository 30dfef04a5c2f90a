/*
 * Click handler that finishes the activity with a slide-out-right transition, or does nothing when
 * activity is null.
 */
package paymentreport

import app.ui2.NetworkErrorActivity
import app.navigation.finishActivityWithResultSlideOutRight

class ClosePaymentAction(
    private val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            it.finishActivityWithResultSlideOutRight()
        }
    }
}
