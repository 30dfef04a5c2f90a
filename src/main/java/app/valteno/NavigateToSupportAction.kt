/*
 * Opens the BrileRexFusoku web destination from the activity, and does nothing when the activity
 * is null.
 */
package app.valteno

import app.auth.state.WebDestination
import app.ui2.NetworkErrorActivity

class NavigateToSupportAction(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        modal?.openWebUrl(WebDestination.BrileRexFusoku)
    }
}
