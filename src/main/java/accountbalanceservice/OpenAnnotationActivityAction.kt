/*
 * Callback that starts AccountBalanceServiceAnnotationActivity through
 * launchForResultSlideInBottom with the held launcher, flagging the intent with
 * ACCOUNT_MODAL_CHILD; unlike the navigation-based actions, it builds an explicit Intent itself.
 */
package accountbalanceservice

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.AccountBalanceServiceAnnotationActivity

internal class OpenAnnotationActivityAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            // The activity serves as the Context, so no navigation helper is involved here.
            val intent = Intent(it, AccountBalanceServiceAnnotationActivity::class.java)
            intent.putExtra("ACCOUNT_MODAL_CHILD", true)
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
