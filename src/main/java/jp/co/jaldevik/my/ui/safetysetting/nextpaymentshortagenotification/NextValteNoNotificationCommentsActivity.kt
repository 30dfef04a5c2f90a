/*
 * Shows the supplementary comments screen for the shortage notice in Compose. It reports its
 * analytics page, turns on screen tracking and back, and closes with a slide-out to the bottom
 * when back is pressed.
 */
package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity
import app.valteno.NextValteNoScreens

/**
 * 次回ご利用資金不足お知らせ 補足説明画面Activity
 */
class NextValteNoNotificationCommentsActivity : NetworkErrorActivity() {
    
    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227287

    override val shouldTrackScreen: Boolean = true
    
    @Composable
    override fun Content() {
        NextValteNoScreens.CommentsScreen()
    }
    
    override val isBackEnabled: Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Back is consumed and returns true; other keys go to super.
            keyCode == KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
