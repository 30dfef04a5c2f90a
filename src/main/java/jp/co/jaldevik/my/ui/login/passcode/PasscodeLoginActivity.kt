/*
 * Hosts the passcode login composable with ScreenComposables.screenContent as its content.
 */
package jp.co.jaldevik.my.ui.login.passcode

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.ui.common.PasscodeLoginActivityBase
import app.ui.common.ScreenComposables
import passcode.login.PasscodeLoginScreen

/**
 * Passcode login screen.
 */
class PasscodeLoginActivity : PasscodeLoginActivityBase() {

    @Composable
    override fun Content() {
        PasscodeLoginScreen(ScreenComposables.screenContent)
    }

    /**
     * Screen tracking is off for this activity, and it supplies no analytics state.
     */
    override val shouldTrackScreen = false

    override fun getAnalyticsState(): DeviceInfoSource? = null
}
