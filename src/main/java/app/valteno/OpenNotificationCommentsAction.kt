package app.valteno

import android.content.Intent
import androidx.activity.result.a_2
import androidx.activity.result.f_2
import app.launcher.ResultLauncher
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.NextValteNoNotificationCommentsActivity

/**
 * Opens the payment-shortage notification comments screen when invoked as a plain () -> Unit
 * callback.
 */
class OpenNotificationCommentsAction(
    private val context: NetworkErrorActivity?,
    private val launcher: ResultLauncher<f_2, a_2>,
) : () -> Unit {

    override fun invoke() {
        // With a null context this does nothing, so the screen never opens and the launcher is
        // never used.
        if (context != null) {
            val intent =
                Intent(context, NextValteNoNotificationCommentsActivity::class.java).apply {
                    // Passes ACCOUNT_MODAL_CHILD as true so the opened screen receives that flag.
                    putExtra(
                        "ACCOUNT_MODAL_CHILD",
                        true,
                    )
                }
            // Launches through the given launcher with a slide-in-from-bottom transition, so the
            // result returns there.
            context.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
