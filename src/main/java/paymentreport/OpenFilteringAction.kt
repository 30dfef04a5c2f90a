/*
 * Click handler that opens FilteringActivity for a result with a slide-in-bottom transition. The
 * intent carries the menu entry for the current page, the loaded payment details and the active
 * filtering rules, and the result comes back through the launcher's registered callback. Nothing
 * starts when activity is null.
 */
package paymentreport

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.auth.state.data
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom
import jp.co.jaldevik.my.ui.usagestatus.filtering.FilteringActivity
import payment.report.logic.PaymentReportState

@OptIn(ExperimentalPagerApi::class)
class OpenFilteringAction(
    private val activity: NetworkErrorActivity?,
    private val state: PaymentReportState,
    private val listState: PagerState,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            // getOrNull on the pager's current page gives null when the page is out of range or no
            // history is loaded, so that extra may be null.
            val intent = Intent(activity, FilteringActivity::class.java)
                .putExtra(
                    "detail menu list",
                    state.paymentHistory.data?.detailMenuList?.getOrNull(listState.currentPage)
                ).putExtra("payment details", state.paymentDetails.data)
                .putExtra("filtering rules", state.filteringRules)
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
