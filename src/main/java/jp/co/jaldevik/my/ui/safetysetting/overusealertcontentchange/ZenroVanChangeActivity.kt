/*
 * Hosts the overuse alert content change screen. Content renders ZenroVanChangeScreen with the
 * preview screen as its content slot, and onKeyDown consumes only the back key while passing every
 * other key to the superclass.
 */
package jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import zenrovan.ZenroVanChangeScreen

/**
 * 使いすぎアラートの内容変更画面。
 */
class ZenroVanChangeActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227277

    @Composable
    override fun Content() {
        ZenroVanChangeScreen(content = { app.preview.ZenroVanChangeScreen() })
    }

    // 戻るキーを無効にする
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the event as handled, so KEYCODE_BACK never reaches
        // super.onKeyDown.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override val isBackEnabled: Boolean
        get() = true

    override val shouldTrackScreen: Boolean = true
}
