/*
 * Runs after the error dialog and chooses the next step from the error type.
 * AuthMethodSettingRequired opens passcode setting. AdditionalAuthRequired opens registration or
 * OTP destination, depending on hasSQRCServiceId. Any other error sends Refresh.
 */
package app.cardinfo.passcode4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.auth.state.CardInfoInquiryError
import app.cardinfo.passcodemenu.MenuAction
import app.cardinfo.passcodemenu.MenuEvent
import app.navigation.ClickThrottle
import app.ui2.NetworkErrorActivity

class DispatchPasscodeAction(
    private val state: MenuAction,
    private val handler: ClickThrottle,
    private val onEvent: (MenuEvent) -> Unit,
    private val activity: NetworkErrorActivity,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless state is ShowErrorDialog; after the cast, state is
        // smart-cast for the hasSQRCServiceId read below.
        val appError = (state as MenuAction.ShowErrorDialog).appError
        when {
            appError is CardInfoInquiryError.AuthMethodSettingRequired -> {
                handler.throttle(1500, LaunchPasscodeMenuAction(activity, launcher))
            }
            appError is CardInfoInquiryError.AdditionalAuthRequired -> {
                if (state.hasSQRCServiceId) {
                    handler.throttle(1500, LaunchPasscodeRegistration(activity, state, launcher))
                } else {
                    handler.throttle(1500, LaunchOtpDestination(activity, state, launcher))
                }
            }
            else -> onEvent(MenuEvent.Refresh)
        }
    }
}
