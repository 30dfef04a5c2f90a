/*
 * Shows SkipPaymentUsageScreen on the usage home base, reports a fixed analytics screen with
 * tracking on, and finishes through the same helper as the payment details annotation screen on
 * back.
 */
package jp.co.jaldevik.my.ui.usagestatus.skippaymentusage

import app.model.AnalyticsScreen
import app.model.DeviceInfoSource
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.usage.home2.SkipPaymentUsageScreen
import app.usage.home2.UsageHomeBaseActivity

class SkipPaymentUsageActivity : UsageHomeBaseActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.SkipPaymentUsage

    @Composable
    override fun Content() {
        SkipPaymentUsageScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true keeps super from handling back too; other keys go to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun shouldTrackScreen() = true
}
