/*
 * Launches the web intent for WebDestination.ChangeMailAddressInput, built by the activity's
 * navigation, through resultLauncher. The caller's launcher therefore receives the ActivityResult.
 * A null activity skips the launch.
 */
package overuse.alert

import android.app.PendingIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

/**
 * メールアドレス変更の入力画面を開く．
 */
class LordeLioSettingsLauncher(
    private val activity: NetworkErrorActivity?,
    private val resultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        if (activity != null) {
            activity.launchForResultSlideInBottom(
                intent = activity.navigation.webIntent(WebDestination.ChangeMailAddressInput),
                launcher = resultLauncher,
                flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
