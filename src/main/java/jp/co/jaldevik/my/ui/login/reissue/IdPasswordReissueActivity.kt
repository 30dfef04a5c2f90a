/*
 * Shows the ID/password reissue screen on top of BaseIdPasswordReissueActivity. This subclass sets
 * the analytics identifier, renders ReissueScreen and replaces the default back handling.
 */
package jp.co.jaldevik.my.ui.login.reissue

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.reissue.ui.BaseIdPasswordReissueActivity
import app.reissue.ui.ReissueScreen

class IdPasswordReissueActivity : BaseIdPasswordReissueActivity() {

    override val isBackEnabled: Boolean
        get() = true

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227218


    @Composable
    override fun Content() {
        ReissueScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back closes the screen through the shared slide-out finish helper. Returning
                // true stops super.onKeyDown from also handling the key.
                this.finishActivityWithResultSlideOutBottomDefault()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
