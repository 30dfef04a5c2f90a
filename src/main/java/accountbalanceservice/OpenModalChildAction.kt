/*
 * Callback that fetches navigation.nextValteNoNotificationIntent, sets the ACCOUNT_MODAL_CHILD
 * extra to true and launches it via launchForResultSlideInBottom with the held launcher; nothing
 * runs when activity is null.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

internal class OpenModalChildAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            val intent = it.navigation.nextValteNoNotificationIntent()
            // The extra is added before the launch, so the started intent carries it.
            intent.putExtra("ACCOUNT_MODAL_CHILD", true)
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
