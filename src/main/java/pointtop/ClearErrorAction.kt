/*
 * Opens the PointAbout web destination through the held activity, and does nothing when that
 * activity is null.
 */
package pointtop

import app.auth.state.WebDestination
import app.ui2.NetworkErrorActivity

private class ClearErrorAction(
    val error: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        error?.openWebUrl(WebDestination.PointAbout)
    }
}
