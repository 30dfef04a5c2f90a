/*
 * Shows the push-notification permission screen inside the NetworkErrorActivity base and reports
 * it under ServiceCode360 with screen tracking on. It consumes the hardware back key, so pressing
 * back does nothing here; every other key goes to the base class.
 */
package jp.co.jaldevik.my.ui.startup.notification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceOption
import app.ui.notification.NotificationPermissionScreen
import app.ui2.NetworkErrorActivity
import ui.notification.SettingsComposables

/**
 * User Permission Activity for Push Notification.
 */
internal class NotificationPermissionActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = ServiceOption.ServiceCode360

    override val shouldTrackScreen: Boolean = true

    @Composable
    override fun Content() {
        NotificationPermissionScreen(
            content = SettingsComposables.settingsComposable(),
        )
    }

    fun shouldHandleBack(): Boolean = true

    @Suppress("MISSING_SUPER_CALL")
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean = when (keyCode) {
        // Returning true marks the back key as handled, so the base never sees it and this screen
        // cannot be left by pressing back.
        KeyEvent.KEYCODE_BACK -> true
        else -> super.onKeyDown(keyCode, event)
    }

}
