package jp.co.jaldevik.my.ui.startup.notification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceOption
import app.ui.notification.NotificationPermissionScreen
import notificationui.ComposeActivity
import ui.notification.SettingsComposables

/**
 * User Permission Activity for Push Notification.
 */
internal class NotificationPermissionActivity : ComposeActivity() {

    override fun screenSpec(): DeviceInfoSource = ServiceOption.ServiceCode360

    @Composable
    override fun Content() {
        NotificationPermissionScreen(
            screenContent = SettingsComposables.settingsComposable(),
        )
    }

    /**
     * Back handling stays enabled, and onKeyDown swallows the back key before it gets there.
     */
    override fun shouldHandleBack(): Boolean = true

    @Suppress("MISSING_SUPER_CALL")
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean = when (keyCode) {
        // The back key is consumed here and never reaches the activity's default handling, so this
        // screen cannot be dismissed with the back button.
        KeyEvent.KEYCODE_BACK -> true
        else -> super.onKeyDown(keyCode, event)
    }

}
