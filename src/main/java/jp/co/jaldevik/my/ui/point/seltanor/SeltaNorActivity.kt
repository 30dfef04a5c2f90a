/*
 * Shows a loyalty program screen built on the network-error activity base. It is tracked under
 * Program4 and renders the shared my-page content.
 */
package jp.co.jaldevik.my.ui.point.seltanor

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.seltanor.Content
import app.model.DeviceInfoSource
import app.model.LoyaltyProgram
import app.talvelix.MyPageComposables
import app.navigation.finishActivityWithResultSlideOutBottomDefault

internal class SeltaNorActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = LoyaltyProgram.Program4

    override val shouldTrackScreen: Boolean = true

    @Composable
    override fun Content() {
        // This resolves to the imported top-level Content composable, not to this override,
        // because only that one takes a content argument.
        Content(content = MyPageComposables.content)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the screen with a slide-out-bottom result and is reported as handled. Other
        // keys keep the base behaviour.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
