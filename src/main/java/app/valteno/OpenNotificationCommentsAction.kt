/*
 * A no-argument callable that opens NextValteNoNotificationCommentsActivity from a
 * NetworkErrorActivity, with the ACCOUNT_MODAL_CHILD extra set to true. It hands the intent and
 * the launcher it was built with to launchForResultSlideInBottom.
 */
package app.valteno

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.NextValteNoNotificationCommentsActivity

class OpenNotificationCommentsAction(
    private val context: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {

    override fun invoke() {
        // When the context is null, nothing is launched and invoke returns without any signal to
        // the caller.
        if (context != null) {
            val intent =
                Intent(context, NextValteNoNotificationCommentsActivity::class.java).apply {
                    putExtra(
                        "ACCOUNT_MODAL_CHILD",
                        true,
                    )
                }
            // The launcher given at construction goes along with the intent.
            context.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
