/*
 * Full-screen activity that shows PayUsageRoute as its Compose content and replaces the default
 * back-key handling with finishActivityWithResultSlideOutBottomDefault.
 */
package jp.co.jaldevik.my.ui.dorlerix.usage

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.ServiceCode
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.notify.handlers.BaseActivity
import app.notify.handlers.PayUsageRoute

internal class DorleRixUsageActivity : BaseActivity() {
    override val screenConfig = ServiceCode.ServiceCode115227302
    override val isFullScreen = true

    @Composable
    override fun Content() {
        PayUsageRoute()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true marks the back press as handled, so super.onKeyDown never sees it;
            // every other key code falls through to the base class.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }
}
