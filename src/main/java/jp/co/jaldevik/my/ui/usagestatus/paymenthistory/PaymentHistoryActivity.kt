/*
 * Hosts the payment history layout, fed the LayoutPreview value from LayoutPreviews, on the shared
 * payment history base; reports a fixed analytics screen with tracking on and finishes through the
 * shared helper on back.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymenthistory

import app.model.AnalyticsScreen
import app.model.DeviceInfoSource
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.paymenthistory.LayoutPreviews
import app.paymenthistory.PaymentHistoryBaseActivity
import paymenthistory.PaymentHistoryLayout

class PaymentHistoryActivity : PaymentHistoryBaseActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.PaymentHistory

    @Composable
    override fun Content() {
        PaymentHistoryLayout(LayoutPreviews.LayoutPreview)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // True keeps super from also handling back; other keys fall through to it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun shouldTrackScreen(): Boolean = true
}
