/*
 * Opens initial registration for result. PASSCODE_CHANGE or PASSCODE_FORGOT is chosen from the
 * menu action that hit the error. The intent is built by the activity's navigation.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.cardinfo.passcodemenu.MenuAction
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction

class LaunchPasscodeRegistration(
    private val activity: NetworkErrorActivity,
    private val state: MenuAction,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        val intentFactory = activity.navigation

        // The cast throws unless state is ShowErrorDialog; the when is exhaustive over both menu
        // values.
        val screenId = when ((state as MenuAction.ShowErrorDialog).menu) {
            CydeNixMenuAction.CHANGE -> ScreenId.PASSCODE_CHANGE
            CydeNixMenuAction.RESET -> ScreenId.PASSCODE_FORGOT
        }

        activity.launchForResultSlideInRight(
            intent = intentFactory.registrationIntent(
                screenId = screenId,
                registrationType = RegistrationType.INITIAL_REGISTRATION
            ),
            launcher = launcher
        )
    }
}
