/*
 * Callback that records AnalyticsEvent.PAYMENT_DETAIL_ACCOUNT_TAP through sendAction and then
 * launches the ShoppingPaymentMenu web intent with the held launcher via
 * launchForResultSlideInBottom.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.model.AnalyticsEvent
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

/**
 * Navigates to payment detail account page with activity result.
 */
internal class PaymentDetailAccountAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        // The event is sent before navigation, and both steps are skipped when activity is null.
        activity?.sendAction(AnalyticsEvent.PAYMENT_DETAIL_ACCOUNT_TAP)
        activity?.launchForResultSlideInBottom(
            activity.navigation.webIntent(WebDestination.ShoppingPaymentMenu),
            launcher,
        )
    }
}
