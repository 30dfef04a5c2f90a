/*
 * Opens PaymentHistoryActivity for a result when a payment history is chosen, with a
 * slide-in-bottom transition. The intent bundles the chosen history with the state's loginAuth in
 * a PaymentHistoryScreenData, and the result comes back through the launcher's registered
 * callback.
 */
package paymentreport

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom
import app.model.PaymentHistory
import app.model.PaymentHistoryScreenData
import jp.co.jaldevik.my.ui.usagestatus.paymenthistory.PaymentHistoryActivity
import payment.report.logic.PaymentReportState

class PaymentHistoryNavigation(
    private val activity: NetworkErrorActivity?,
    private val state: PaymentReportState,
    private val launcher: androidx.activity.result.ActivityResultLauncher<Intent>
) : (PaymentHistory) -> Unit {
    override fun invoke(paymentHistory: PaymentHistory) {
        activity?.let {
            val intent = Intent(it, PaymentHistoryActivity::class.java).putExtra(
                "START_PAYMENT_HISTORY",
                PaymentHistoryScreenData(paymentHistory, state.loginAuth)
            )
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
