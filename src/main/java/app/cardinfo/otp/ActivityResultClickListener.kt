/*
 * Builds the phone registration web intent from the activity's navigation and starts it through
 * the given launcher, so the result reaches the callback registered with that launcher.
 */
package app.cardinfo.otp

import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.BaseActivity

/**
 * Positive button of the "smartphone number not registered" dialog: opens the phone number
 * registration page for a result through [launcher].
 */
class ActivityResultClickListener(
    private val activity: BaseActivity,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog and the button pressed are not read.
        activity.launchForResultSlideInBottom(activity.navigation.webIntent(WebDestination.TelKokunaiInput), launcher)
    }
}
