/*
 * Shows a guidance screen whose content is only the base's top bar, reports a fixed analytics
 * screen with tracking on, and closes through finishActivityWithResultSlideOutBottomDefault on
 * back.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentguidance

import app.model.AnalyticsScreen
import app.model.DeviceInfoSource
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.about.GuidanceActivityBase
import app.about.topBar
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AboutRevolvingPaymentAndOtherActivity : GuidanceActivityBase() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.AboutRevolvingPaymentAndOther

    @Composable
    override fun Content() {
        topBar()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true after finishing, so super never sees it; any other
        // key goes to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun shouldTrackScreen(): Boolean = true
}
