/*
 * Opens AccountBalanceNotificationCommentsActivity from the held modal activity with a bottom
 * slide-in, sending ACCOUNT_MODAL_CHILD set to true; when modal is null nothing is launched.
 */
package brilerex

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.AccountBalanceNotificationCommentsActivity
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class OpenAccountBalanceCommentsAction(
    private val modal: NetworkErrorActivity?,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) : () -> Unit {

    override fun invoke() {
        modal?.let {
            AccountBalanceNotificationCommentsActivity::class.java.let { activityClass ->
                Intent(modal, activityClass).apply {
                    // The extra is set inside apply, before the launch on the next line reads the
                    // intent.
                    putExtra("ACCOUNT_MODAL_CHILD", true)
                    // Here it and modal are the same non-null activity.
                    it.launchForResultSlideInBottom(this, launcher)
                }
            }
        }
    }
}
