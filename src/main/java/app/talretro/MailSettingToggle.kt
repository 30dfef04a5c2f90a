/*
 * Builds the mail toggle callback, dispatching each checked value as UpdateToggleButton tagged
 * NotificationMethod.MAIL.
 */
package app.talretro

import app.cardusage.notification.Event
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod

fun MailSettingToggle(
    dispatch: (Event) -> Unit
): (Boolean) -> Unit = { isChecked ->
    dispatch(
        Event.UpdateToggleButton(
            isToggleOn = isChecked,
            toggleButtonType = NotificationMethod.MAIL
        )
    )
}
