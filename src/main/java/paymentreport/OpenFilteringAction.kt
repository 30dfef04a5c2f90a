package paymentreport

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom
import jp.co.jaldevik.my.ui.usagestatus.filtering.FilteringActivity
import payment.report.logic.PaymentReportState

/**
 * Opens the filtering screen with the current menu entry, the payment details and the filter
 * rules.
 */
class OpenFilteringAction(
    private val activity: NetworkErrorActivity?,
    private val state: PaymentReportState,
    private val listState: l6.j_2,
    private val launcher: a.j_2<androidx.activity.result.f_2, androidx.activity.result.a_2>
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            val intent = Intent(activity, FilteringActivity::class.java)
                .putExtra(
                    "detail menu list",
                    state.paymentHistory.value?.detailMenuList?.getOrNull(listState.i())
                ).putExtra("payment details", state.paymentDetails.value)
                .putExtra("filtering rules", state.filteringRules)
            // The result comes back through the launcher so that new filter rules can be applied.
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
