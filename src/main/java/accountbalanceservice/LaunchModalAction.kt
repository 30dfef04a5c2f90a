/*
 * A no-argument callback that builds the intent for the KozaLinkRegistJudge web destination from
 * the modal's navigation. It launches that intent for a result through the given launcher with a
 * bottom slide-in.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class LaunchModalAction(val modal: NetworkErrorActivity?, val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) : Function0<Unit>
{
    override operator fun invoke() {
        // With a null modal, the safe call skips both building the intent and launching it.
        modal?.launchForResultSlideInBottom(modal.navigation.webIntent(WebDestination.KozaLinkRegistJudge), launcher)
    }
}
