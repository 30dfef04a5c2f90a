/*
 * Opens the OTP destination screen for result and tells it, through the LAUNCH_MODE extra, whether
 * the failed menu action was change or reset.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.cardinfo.passcodemenu.MenuAction
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity

class LaunchOtpDestination(
    private val activity: NetworkErrorActivity,
    private val state: MenuAction,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        val nextIntent = Intent(activity, CardInfoOtpDestinationActivity::class.java).apply {
            // The when covers both menu values with no else, so adding a CydeNixMenuAction value
            // stops this from compiling until it is mapped here.
            val launchMode = when ((state as MenuAction.ShowErrorDialog).menu) {
                CydeNixMenuAction.CHANGE -> CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_CHANGE_PASSCODE
                CydeNixMenuAction.RESET -> CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_RESET_PASSCODE
            }
            // The receiving screen reads the mode under the exact key "LAUNCH_MODE"; renaming it
            // on one side only breaks the handoff.
            putExtra("LAUNCH_MODE", launchMode)
        }
        activity.launchForResultSlideInRight(nextIntent, launcher)
    }
}
