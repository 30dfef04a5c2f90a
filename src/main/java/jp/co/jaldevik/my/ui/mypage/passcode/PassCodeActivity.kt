/*
 * Hosts PassCodeScreen, fed with PointTopComposables.content, in an activity tied to
 * ServiceDestination.PassCode; both the back key and a swipe back close it.
 */
package jp.co.jaldevik.my.ui.mypage.passcode

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceDestination
import app.navigation.finishActivityWithResultSlideOutRight
import app.notify.handlers.BaseActivity
import app.dranelin.PointTopComposables
import ui.passcode.PassCodeScreen

class PassCodeActivity : BaseActivity() {
    override val screenConfig: DeviceInfoSource
        get() = ServiceDestination.PassCode

    @Composable
    override fun Content() {
        PassCodeScreen(content = PointTopComposables.content)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true after finishing consumes the back key, so the base handling does not also
        // run; other keys fall through to BaseActivity.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun allowsSwipeBack(): Boolean {
        return true
    }
}
