package jp.co.jaldevik.my.ui.safetysetting.mysafesetting

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import navigation.finishActivityWithResultSlideOutRightDefault
import safetysetting.MySafetySettingContent
import settings.SettingsActivity
import app.settings.TopAppBarPreviews

/**
 * マイ安全設定Activity
 */
class MySafetySettingActivity : SettingsActivity() {
    
    override fun getScreenConfig(): DeviceInfoSource = SafetyCategory.MySafetySetting
    
    @Composable
    override fun Content() {
        // The top bar data comes from TopAppBarPreviews.topAppBarPreview.
        MySafetySettingContent(logSendMessageCardData = TopAppBarPreviews.topAppBarPreview)
    }
    
    override fun isBackEnabled(): Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                // Back closes this screen with the slide-out-right transition and consumes the
                // key, so the default back handling never runs.
                finishActivityWithResultSlideOutRightDefault(this)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
