/*
 * Shows the shopping available-amount explanation screen from three parcelable extras on the
 * launching intent, and closes with a slide-out-bottom transition when Back is pressed.
 */
package jp.co.jaldevik.my.ui.usagestatus.availableamount.shopping

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.creditline2.AboutAvailableAmountScreen
import app.creditline2.AboutShoppingAmountActivityBase
import app.model.AvailableAmountAnalytics
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutBottom

class AboutShoppingAvailableAmountActivity : AboutShoppingAmountActivityBase() {
    override fun getAnalyticsState(): DeviceInfoSource =
        AvailableAmountAnalytics.AboutShoppingAvailableAmount.instance

    @Composable
    override fun Content() {
        // Each extra is read by key with getParcelableExtra, which returns null when the key is
        // absent, so the screen receives null for any value the caller did not put.
        AboutAvailableAmountScreen(
            creditLine = intent.getParcelableExtra("CREDIT_LINE_KEY"),
            menuSettings = intent.getParcelableExtra("WEB_FINANCE_MENU_SETTINGS_KEY"),
            contractInquiryMenu = intent.getParcelableExtra("CONTRACT_INQUIRY_MENU"),
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the default key handling in super does not run for it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottom()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override val isBackEnabled: Boolean
        get() = true
}
