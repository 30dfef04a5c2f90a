/*
 * Launches the web intent for WebDestination.ChangeMailAddressInput from the held modal activity
 * with a bottom slide-in; nothing happens when modal is null.
 */
package brilerex

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class OpenExternalLinkAction(
    private val modal: NetworkErrorActivity?,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) : () -> Unit {

    override fun invoke() {
        modal?.let {
            val url = WebDestination.ChangeMailAddressInput
            // The two intent flags are combined with a bitwise or into one flags value.
            it.launchForResultSlideInBottom(it.navigation.webIntent(url), launcher,
                    flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
