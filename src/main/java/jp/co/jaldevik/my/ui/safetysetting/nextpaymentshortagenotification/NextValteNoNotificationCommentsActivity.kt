package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import valteno.CommentsScreen
import valteno.ShortageCommentsBaseActivity

/**
 * 次回ご利用資金不足お知らせ 補足説明画面Activity
 */
class NextValteNoNotificationCommentsActivity : ShortageCommentsBaseActivity() {
    
    override fun getScreenConfig(): DeviceInfoSource = SafetyCategory.NextValteNoNotificationComments
    
    @Composable
    override fun Content() {
        CommentsScreen()
    }
    
    override fun isBackEnabled(): Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                // Back closes with the slide-out-bottom transition, the same as the notification
                // screen, and consumes the key.
                finishActivityWithResultSlideOutBottomDefault(this)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
