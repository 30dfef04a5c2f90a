/*
 * Opens the BrileRexHendou web destination on the activity; a null activity is ignored.
 */
package brilerex

import app.auth.state.WebDestination
import app.ui2.NetworkErrorActivity

internal class DismissModalAction(
    private val modal: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() { modal?.openWebUrl(WebDestination.BrileRexHendou); }
}
