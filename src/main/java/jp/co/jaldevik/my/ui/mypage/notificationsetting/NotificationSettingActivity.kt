/*
 * Shows NotificationSettingScreen with NotificationSettingsScreen as its content, keeps the top
 * bar visible and fed by ServiceDestination.NotificationSetting, and finishes with a
 * slide-out-right transition when back is pressed.
 */
package jp.co.jaldevik.my.ui.mypage.notificationsetting

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.DeviceInfoSource
import app.model.ServiceDestination
import app.navigation.finishActivityWithResultSlideOutRight
import mypagebase.ContentActivity
import mypage.menu.NotificationSettingsScreen
import notificationsetting.NotificationSettingScreen

class NotificationSettingActivity  : ContentActivity() {
    public override fun isTopBarVisible(): Boolean = true
    /**
     * The return type is non-null here, so the visible bar always gets this destination as its
     * source.
     */
    public override fun getTopBar(): DeviceInfoSource {
        return ServiceDestination.NotificationSetting
    }

    @Composable
    override fun Content() {
        NotificationSettingScreen { NotificationSettingsScreen() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true consumes back, so super's default back handling does not also run on
            // top of the slide-out finish.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRight()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
