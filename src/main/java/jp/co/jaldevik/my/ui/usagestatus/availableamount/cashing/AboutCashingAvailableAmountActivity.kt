/*
 * Screen that explains the cashing available amount. It builds AvailableAmountSection from three
 * Parcelable intent extras and reports a fixed analytics state with tracking on. The back key
 * finishes the activity with a bottom slide-out.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.creditline.BaseAboutCashingActivity
import app.creditline.AvailableAmountSection
import app.model.AvailableAmountAnalytics
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AboutCashingAvailableAmountActivity : BaseAboutCashingActivity() {

    override fun getAnalyticsState(): DeviceInfoSource {
        return AvailableAmountAnalytics.AboutCashingAvailableAmount.instance
    }

    @Composable
    override fun Content() {
        // Each extra is read from the intent on every composition of Content. getParcelableExtra
        // gives null for any key that is absent, so each argument can be null on its own.
        AvailableAmountSection(
            creditLine = intent.getParcelableExtra("CREDIT_LINE_KEY"),
            menu = intent.getParcelableExtra("CONTRACT_INQUIRY_MENU"),
            webFinanceMenu = intent.getParcelableExtra("WEB_FINANCE_MENU_SETTINGS_KEY")
        )
    }

    override fun shouldTrackScreen(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The activity ends through the shared helper with a bottom slide-out, not through
                // the default back finish.
                finishActivityWithResultSlideOutBottomDefault()
                // Returning true here consumes back, so no second default finish happens. Other
                // keys go to super.onKeyDown.
                return true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
