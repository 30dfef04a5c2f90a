/*
 * Click handler that starts the activity's help intent with a slide-in-bottom transition, or is
 * skipped when activity is null.
 */
package paymentreport

import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInBottom

class HelpNavigation(
    private val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            it.startActivitySlideInBottom(it.navigation.helpIntent())
        }
    }
}
