/*
 * Shows the switch-login screen on top of BaseSwitchLoginActivity. It sets the analytics
 * identifier, renders SwitchLoginView with the shared SwitchLoginComposables content and turns the
 * back key into a cancelled result.
 */
package jp.co.jaldevik.my.ui.login.switchlogin

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceType
import app.navigation.finishActivityWithResultNoAnim
import app.ui.switchlogin.BaseSwitchLoginActivity
import app.ui.switchlogin.SwitchLoginComposables
import switchlogin.SwitchLoginView

class SwitchLoginActivity : BaseSwitchLoginActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = ServiceType.Service231

    @Composable
    override fun Content() {
        SwitchLoginView(SwitchLoginComposables.content)
    }

    override val isBackEnabled: Boolean
        get() = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back reports RESULT_CANCELED to the caller and closes with no animation.
                // Returning true keeps super.onKeyDown from acting on the same key.
                finishActivityWithResultNoAnim(Activity.RESULT_CANCELED)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
