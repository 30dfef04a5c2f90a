/*
 * Builds the app-notification toggle callback, dispatching each checked value as
 * UpdateToggleButton tagged NotificationMethod.APP.
 */
package app.talretro

import app.cardusage.notification.Event
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic.NotificationMethod

fun AppSettingToggle(
    dispatch: (Event) -> Unit
): (Boolean) -> Unit = { isChecked ->
    dispatch(
        Event.UpdateToggleButton(
            isToggleOn = isChecked,
            toggleButtonType = NotificationMethod.APP
        )
    )
}
