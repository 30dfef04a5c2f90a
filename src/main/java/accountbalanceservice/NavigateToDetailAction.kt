/*
 * Callback that gets the web intent for WebDestination.KozaLinkAuthInfo from the activity's
 * navigation and passes it with the held launcher to launchForResultSlideInBottom.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

internal class NavigateToDetailAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        // The ?. call skips everything for a null activity, so activity is already non-null when
        // webIntent is built.
        activity?.launchForResultSlideInBottom(
            activity.navigation.webIntent(WebDestination.KozaLinkAuthInfo),
            launcher,
        )
    }
}
