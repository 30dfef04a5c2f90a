/*
 * Shows the payment details annotation content on the shared annotation base, reports a fixed
 * analytics screen with tracking on, and closes through the shared finish helper when back is
 * pressed.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentdetailsannotation

import app.model.AnalyticsScreen
import app.model.DeviceInfoSource
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.navigation.finishActivityWithResultSlideOutRightDefault
import payment.annotation.AnnotationBaseActivity
import payment.annotation.PaymentDetailsAnnotationPreview

class PaymentDetailsAnnotationActivity : AnnotationBaseActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.PaymentDetailsAnnotation

    @Composable
    override fun Content() {
        PaymentDetailsAnnotationPreview()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back, so super's default handling does not also run; all other
        // keys pass to super unchanged.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun shouldTrackScreen(): Boolean = true
}
