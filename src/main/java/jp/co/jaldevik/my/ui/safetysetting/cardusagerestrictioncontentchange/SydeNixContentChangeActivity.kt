/*
 * Displays a safety-settings screen inside the network-error-aware base activity, reports a fixed
 * analytics page, and keeps the hardware back key from closing it.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.cardusage.Screen
import app.ui2.NetworkErrorActivity
import app.sydenix.SafetySettingsComposables
import app.model.DeviceInfoSource
import app.model.SafetyCategory

class SydeNixContentChangeActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227281

    @Composable
    override fun Content() {
        Screen(content = SafetySettingsComposables.content)
    }

    override val shouldTrackScreen = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true without finishing consumes the back press, so the screen stays open; all
        // other keys go to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
