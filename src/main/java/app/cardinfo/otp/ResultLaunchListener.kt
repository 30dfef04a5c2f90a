/*
 * Builds the registration web intent from the activity's navigation and starts it through a plain
 * Intent launcher, so the result reaches the callback registered with that launcher; the dialog
 * and the button pressed are not read.
 */
package app.cardinfo.otp

import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.BaseActivity

/**
 * Positive button of the code payment's "smartphone number not registered" dialog: opens the
 * phone number registration page for a result through [launcher].
 */
class ResultLaunchListener(
    private val mActivity: BaseActivity,
    private val launcher: ActivityResultLauncher<Intent>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        mActivity.launchForResultSlideInBottom(mActivity.navigation.webIntent(WebDestination.TelKokunaiInput), launcher)
    }
}
