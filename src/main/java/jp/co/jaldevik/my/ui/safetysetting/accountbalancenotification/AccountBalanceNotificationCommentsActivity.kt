/*
 * Shows CommentsScreen in a NetworkErrorActivity that is tracked and has its own analytics page.
 * Back finishes the activity with the slide-out-bottom result helper.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification

import app.ui2.NetworkErrorActivity
import brilerex.CommentsScreen
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AccountBalanceNotificationCommentsActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227283

    @Composable
    override fun Content() {
        CommentsScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back returns true after finishing and skips the base handling. Other keys fall
            // through to super.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override val shouldTrackScreen: Boolean = true

}
