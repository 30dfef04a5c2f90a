/*
 * Shows the phones variant of the FendeNia screen, tracked for analytics under the FendeNiaPhones
 * inquiry category.
 */
package jp.co.jaldevik.my.ui.other.fendenia

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.area.FendeNiaPhonesActivityBase
import app.area.FendeNiaScreen
import app.model.DeviceInfoSource
import app.model.InquiryCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault

internal class FendeNiaPhonesActivity : FendeNiaPhonesActivityBase() {

    override fun getAnalyticsState(): DeviceInfoSource = InquiryCategory.FendeNiaPhones

    @Composable
    override fun Content() {
        FendeNiaScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and finishes with a slide-out-right result. Every other key falls
        // through to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Tracking is on here, so the analytics state above is used.
     */
    override val shouldTrackScreen: Boolean =true
}
