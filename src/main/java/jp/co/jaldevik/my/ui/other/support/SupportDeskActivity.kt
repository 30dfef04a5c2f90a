/*
 * Shows the support desk screen with the shared support content. It is untracked and gives no
 * analytics state.
 */
package jp.co.jaldevik.my.ui.other.support

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.support.SupportComposables
import app.support.SupportDeskActivityBase
import app.support2.SupportDeskScreen

internal class SupportDeskActivity: SupportDeskActivityBase() {

    @Composable
    override fun Content() {
        // Passes the shared support content into the screen.
        SupportDeskScreen(content = SupportComposables.content)
    }

    override fun getAnalyticsState(): DeviceInfoSource? = null

    override val shouldTrackScreen: Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming back and finishing with a slide-out-right result replaces the default back
        // handling. Other keys go to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
