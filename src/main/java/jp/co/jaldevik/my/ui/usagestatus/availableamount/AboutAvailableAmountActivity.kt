/*
 * Screen that explains the available amount. It renders AboutAvailableAmountScreen.Preview,
 * reports a fixed AvailableAmountAnalytics state and keeps screen tracking on. The back key is
 * replaced by a finish that slides out to the bottom.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.availableamount.AboutAvailableAmountScreen
import app.availableamount.BaseAboutAvailableAmountActivity
import app.model.AvailableAmountAnalytics
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AboutAvailableAmountActivity : BaseAboutAvailableAmountActivity() {

    override fun getAnalyticsState(): DeviceInfoSource {
        return AvailableAmountAnalytics.AboutAvailableAmount.instance
    }

    @Composable
    override fun Content() {
        AboutAvailableAmountScreen.Preview()
    }

    override fun shouldTrackScreen(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The finish helper ends the activity with its own bottom slide-out.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                // This return leaves onKeyDown directly with true, which consumes the press. The
                // default back handling therefore does not also run.
                return true
            }

            else -> {
                // Keys other than back keep their default behavior.
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
