/*
 * Turns a switch change into a safety-setting update for the mail channel. For example, switching
 * on sends UpdateSafetySettingAction with isToggleOn = true and toggleButtonType = MAIL to
 * onToggle.
 */
package app.valteno

import app.safetysetting.shortagenotification.SafetySettingAction
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2

class MailNotificationToggleAction(
    private val onToggle: (SafetySettingAction) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(turnOn: Boolean) {
        onToggle(
            SafetySettingAction.UpdateSafetySettingAction(
                isToggleOn = turnOn,
                toggleButtonType = NotificationChannel2.MAIL
            )
        )
    }
}
