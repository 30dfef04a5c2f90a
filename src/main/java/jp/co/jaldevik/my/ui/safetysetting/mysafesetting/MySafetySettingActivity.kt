/*
 * Shows the my safety setting screen in Compose on top of NetworkErrorActivity. It reports its
 * analytics page, turns on screen tracking and closes with a slide-out to the right when back is
 * pressed.
 */
package jp.co.jaldevik.my.ui.safetysetting.mysafesetting

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.safetysetting.MySafeSettingContent
import app.ui2.NetworkErrorActivity
import app.settings.topAppBarPreview

/**
 * マイ安全設定Activity
 */
class MySafetySettingActivity : NetworkErrorActivity() {
    
    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227269
    
    @Composable
    override fun Content() {
        // The top bar data comes from topAppBarPreview.
        MySafeSettingContent(content = topAppBarPreview)
    }
    
    override val shouldTrackScreen: Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Back is consumed here and returns true, so the base class never handles it; every
            // other key falls through to super.
            keyCode == KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRightDefault()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
