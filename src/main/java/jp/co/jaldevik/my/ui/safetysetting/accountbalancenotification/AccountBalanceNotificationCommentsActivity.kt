package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification

import brilerex.BrileRexCommentsBaseActivity
import brilerex.CommentsScreen
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

/**
 * Comments screen for the notification setting. Back finishes it with the same slide-out-bottom
 * result as its parent screen.
 */
class AccountBalanceNotificationCommentsActivity : BrileRexCommentsBaseActivity() {

    override val topBarStyle: DeviceInfoSource?
        get() = SafetyCategory.SafetyItemC.value

    @Composable
    override fun Content() {
        CommentsScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is consumed and the activity finishes itself. Other keys go to the base class.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

}
