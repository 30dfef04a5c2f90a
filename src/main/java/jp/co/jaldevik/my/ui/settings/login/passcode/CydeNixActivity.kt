/*
 * Hosts the passcode settings screen: Content reads the biometric flag and the launch mode from
 * the intent, sends an Initialize event to the view model that providePasscodeSettings supplies,
 * then draws CydeNixRoute. onCreate asks for the soft keyboard to stay visible, and the screen
 * reports no analytics state and no screen tracking.
 */
package jp.co.jaldevik.my.ui.settings.login.passcode

import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.passcode.CydeNixActivityBase
import app.passcode.CydeNixRoute
import passcode.settings.CydeNixEvent
import passcode.settings.currentCydeNixViewModel
import passcode.settings.providePasscodeSettings

class CydeNixActivity : CydeNixActivityBase() {

    @Composable
    override fun Content() {
        val biometricMode = intent.getBooleanExtra("USE_BIOMETRIC_LOGIN",false)
        // Only an extra equal to MODE_EASY gives true, while a missing extra or MODE_NORMAL gives
        // false.
        val easyMode = intent?.getSerializableExtra("LAUNCH_MODE") == LaunchMode.MODE_EASY
        providePasscodeSettings {
            currentCydeNixViewModel.dispatch(
                CydeNixEvent.Initialize(easyMode,biometricMode)
            )
            CydeNixRoute()
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource? {
        return null
    }

    override val shouldTrackScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    enum class LaunchMode {
        MODE_EASY,
        MODE_NORMAL,
    }
}
