/*
 * Hosts the card-usage screen, fed from cached content, in the network-error-aware base activity.
 * It tags the screen with its own analytics page and closes with a right slide-out on the hardware
 * back key.
 */
package jp.co.jaldevik.my.ui.safetysetting.sydenix

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.safetysetting.sydenix.SydeNixScreen
import app.cardusage2.CardUsageComposables
import app.ui2.NetworkErrorActivity

class SydeNixActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227278

    @Composable
    override fun Content() {
        SydeNixScreen(content = CardUsageComposables.cachedContent)
    }

    override val shouldTrackScreen = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes with the default result and slide, then returns true so the base class
        // does not also act on the press.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
