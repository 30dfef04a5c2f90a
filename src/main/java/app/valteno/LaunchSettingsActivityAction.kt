/*
 * Opens the change-mail-address web destination in a screen that slides in from the bottom,
 * launched through the given launcher. The activity supplies both the navigation helper that
 * builds the web intent and the launch call, so a null activity launches nothing.
 */
package app.valteno

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class LaunchSettingsActivityAction(
    private val modal: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        modal?.apply {
            // The flags value is passed to launchForResultSlideInBottom unchanged, together with
            // the web intent and the launcher.
            launchForResultSlideInBottom(
                navigation.webIntent(WebDestination.ChangeMailAddressInput),
                launcher,
                flags = 201326592
            )
        }
    }
}
