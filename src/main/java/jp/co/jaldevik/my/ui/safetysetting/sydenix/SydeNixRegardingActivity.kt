/*
 * Shows the top-bar variant of the regarding screens in the network-error-aware base activity
 * under its own analytics page, and closes with a bottom slide-out on the hardware back key.
 */
package jp.co.jaldevik.my.ui.safetysetting.sydenix

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity
import app.cardusage2.SydeNixRegardingScreens

class SydeNixRegardingActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227280

    @Composable
    override fun Content() {
        SydeNixRegardingScreens.ScreenWithTopBar()
    }

    override val shouldTrackScreen = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true after finishing keeps the base class from handling back again; other keys
        // pass through unchanged.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
