/*
 * Opens the host navigation's web intent for WebDestination.LostReissueInput with a
 * slide-in-from-bottom transition, and does nothing when the host is null.
 */
package app.area

import app.auth.state.WebDestination
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity

class ReportNavigationAction(private val host: NetworkErrorActivity?) :
    () -> Unit {

    override fun invoke() {
        if (host != null)
            host.startActivitySlideInBottom(
                host.navigation.webIntent(WebDestination.LostReissueInput)
            )
    }
}
