/*
 * Shows the other-login-method selection by rendering LoginRoute inside LoginSettingsScreen. On
 * entering composition it sends one Initialize event, with the easy-mode flag fixed to true and
 * the current biometric availability. Screen tracking is on, with a fixed service id as the
 * analytics state. The back key always closes the screen with a result and a slide-out-right
 * transition, and consumes the event.
 */
package jp.co.jaldevik.my.ui.settings.login.menu.easy

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.canAuthenticateBiometric
import app.navigation.finishActivityWithResultSlideOutRight
import app.cylazo.CylaZoBaseActivity
import app.cylazo.LoginRoute
import app.login.menu.LoginSettingsEvent
import app.login.menu.LoginSettingsScreen
import app.login.menu.currentLoginSettingsFactory
import app.model.AppServiceId
import ui.core.use

/**
 * その他のログイン方法選択画面
 */
class SelectOtherLoginMethodActivity : CylaZoBaseActivity() {
    override val shouldTrackScreen = true

    override fun getAnalyticsState() = AppServiceId.ServiceId115227212

    @Composable
    override fun Content() {
        LoginSettingsScreen {
            val (_, _, loginSettingsEventForwarder) = use(currentLoginSettingsFactory())

            LaunchedEffect(Unit) {
                loginSettingsEventForwarder(
                    LoginSettingsEvent.Initialize(
                        true,
                        this@SelectOtherLoginMethodActivity.canAuthenticateBiometric()
                    )
                )
            }

            LoginRoute()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
