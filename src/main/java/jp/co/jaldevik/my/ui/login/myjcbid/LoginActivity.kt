/*
 * Hosts the ID/password login composable inside IdPasswordLoginScreen.loginScreen.
 */
package jp.co.jaldevik.my.ui.login.myjcbid

import androidx.compose.runtime.Composable
import app.login.compose.LoginScreen
import app.login.state.IdPasswordLoginScreen
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * ID/password login screen; the screen itself reports its analytics state.
 */
class LoginActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        IdPasswordLoginScreen.loginScreen {
            LoginScreen()
        }
    }

    /**
     * Turns off the base activity's screen tracking; getAnalyticsState returning null means no
     * analytics state is supplied from here.
     */
    override val shouldTrackScreen = false

    override fun getAnalyticsState(): DeviceInfoSource? = null
}
