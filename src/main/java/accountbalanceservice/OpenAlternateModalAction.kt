/*
 * Callback that takes the intent from navigation.accountBalanceNotificationIntent, marks it with
 * the ACCOUNT_MODAL_CHILD extra and hands it with the launcher to launchForResultSlideInBottom; a
 * null activity means nothing happens.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

internal class OpenAlternateModalAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            val intent = it.navigation.accountBalanceNotificationIntent()
            // The extra is set before the launch; the annotation and modal-child actions put the
            // same key.
            intent.putExtra("ACCOUNT_MODAL_CHILD", true)
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
