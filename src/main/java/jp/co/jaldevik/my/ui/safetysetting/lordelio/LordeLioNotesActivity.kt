/*
 * Hosts the notes screen of the usage alert flow, rendering LordeLioNotesScreen, reporting
 * SafetyCategory.Page115227276 for analytics and finishing with the default result and
 * slide-out-right transition on hardware back.
 */
package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import overuse.alert.LordeLioNotesScreen

class LordeLioNotesActivity : NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227276
    override val isBackEnabled = true
    override val shouldTrackScreen = true

    @Composable
    override fun Content() = LordeLioNotesScreen()

    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            // Keys other than back keep the base class behaviour and its returned consumed flag.
            super.onKeyDown(keyCode, event)
        }
    }
}
