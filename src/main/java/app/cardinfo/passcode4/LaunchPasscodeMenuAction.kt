/*
 * Opens the PIN screen in SET mode for result, tagged with the passcode setting menu's screen ID,
 * using the activity's navigation to build the intent.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.PinOperation
import app.model.ScreenId
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity

class LaunchPasscodeMenuAction(
    private val activity: NetworkErrorActivity,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        val nextIntent = activity.navigation.pinIntent(
            pinOperation = PinOperation.SET,
            screenId = ScreenId.CARD_INFO_PASSCODE_SETTING_MENU
        )
        // Results come back to the screen's launcher, which finishes the menu on RESULT_OK.
        activity.launchForResultSlideInRight(nextIntent, launcher)
    }
}
