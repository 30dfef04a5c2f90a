/*
 * Click handler that opens the web intent for the finance pay-change menu with a slide-in-bottom
 * transition, or does nothing without an activity.
 */
package paymentreport

import app.ui2.NetworkErrorActivity
import app.auth.state.WebDestination
import app.navigation.startActivitySlideInBottom

class FinanceHelpNavigation(
    private val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            it.startActivitySlideInBottom(it.navigation.webIntent(WebDestination.FinancePayChangeMenu))
        }
    }
}
