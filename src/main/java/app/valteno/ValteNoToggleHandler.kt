/*
 * Turns a Boolean switch callback into a SafetySettingAction. Each call wraps the checked state in
 * an UpdateSafetySettingAction and passes it to onToggle.
 */
package app.valteno

import app.safetysetting.shortagenotification.SafetySettingAction
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic.NotificationChannel2

class ValteNoToggleHandler(private val onToggle: (app.safetysetting.shortagenotification.SafetySettingAction) -> Unit) :
    (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        onToggle(
            SafetySettingAction.UpdateSafetySettingAction(
                isChecked,
                NotificationChannel2.APP
            )
        )
    }

}
