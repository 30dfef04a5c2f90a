/*
 * Hosts the payment details screen for one individual payment passed in the intent. The analytics
 * source is picked from the screen that opened this one. The payment is sent as a Load event to
 * the details view model, which comes from the composition. The back key closes the activity with
 * a slide-out animation.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentdetails

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.model.DeviceInfoSource
import app.model.IndividualPayment
import app.model.UsageDetailSection
import app.navigation.finishActivityWithResultSlideOutRight
import app.payment.PaymentBaseActivity
import app.payment.UsageDetailScreen
import app.paymentdetails.PaymentDetailsEvent
import app.paymentdetails.PaymentDetailsScreen
import app.paymentdetails.currentPaymentDetailsViewModelFactory

class PaymentDetailsActivity : PaymentBaseActivity() {
    override val isBackEnabled: Boolean get() {
        return true
    }

    // The identifier depends on the screen this one was opened from.
    override fun deviceInfoSource(): DeviceInfoSource? {
        // Five known values each map to their own section, and any other value or a missing extra
        // gives null.
        return when (intent.getStringExtra("TRANSITION_FROM")) {
            "115227245" -> UsageDetailSection.UsageDetail115227245
            "115227246" -> UsageDetailSection.UsageDetail115227246
            "115227247" -> UsageDetailSection.UsageDetail115227247
            "115227248" -> UsageDetailSection.UsageDetail115227248
            "115227249" -> UsageDetailSection.UsageDetail115227249
            else -> null
        }
    }

    @Composable
    override fun ComposableContent() {
        // May be null if the extra is absent, and it goes into Load as it is.
        val targetPayment =
            intent.getParcelableExtra<IndividualPayment>("TARGET_INDIVIDUAL_PAYMENT")

        // The Load event is sent from within composable content, once when that content enters
        // the composition.
        PaymentDetailsScreen(
            content = {
                val paymentDetailsViewModel = currentPaymentDetailsViewModelFactory()
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so recomposition does not send Load again.
                    paymentDetailsViewModel.sendEvent(
                        PaymentDetailsEvent.Load(targetPayment)
                    )
                }

                UsageDetailScreen()
            }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so that the slide-out finish runs instead of the default, and other
        // keys go to the base handler.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
