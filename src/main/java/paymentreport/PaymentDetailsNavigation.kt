/*
 * Opens PaymentDetailsActivity for a tapped usage detail with a slide-in-right transition. The
 * intent carries an IndividualPayment built from the item and the holder card list, plus a
 * TRANSITION_FROM title. That title depends on the data source of the payment details and on the
 * payment type of the menu entry for the pager's current page.
 */
package paymentreport

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.model.DataSource
import app.auth.state.data
import app.model.DetailMenuList2
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.model.IndividualPayment
import app.model.PaymentDetailsTransition
import app.model.UsageDetailList2
import app.navigation.startActivitySlideInRight
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.PaymentDetailsActivity
import payment.report.logic.PaymentReportState

@OptIn(ExperimentalPagerApi::class)
class PaymentDetailsNavigation(
    private val state: PaymentReportState,
    private val activity: NetworkErrorActivity?,
    private val listState: PagerState
) : (UsageDetailList2) -> Unit {
    override fun invoke(paymentInfo: UsageDetailList2) {
        // This is read before the activity check; when no details are loaded, both the holder card
        // list and the data source below are null.
        val paymentDetails = state.paymentDetails.data
        activity?.let {
            val intent =
                Intent(it, PaymentDetailsActivity::class.java).putExtra(
                    "TARGET_INDIVIDUAL_PAYMENT",
                    IndividualPayment(paymentInfo, paymentDetails?.holderCardList)
                )
            val dataSource = paymentDetails?.dataSource
            val loginAuth = state.paymentHistory.data
            // This holds the menu entry for the current page, not an index; it is null when the
            // page is out of range or no history is loaded, and then paymentType is null and never
            // counts as UNFIXED.
            val selectedIdx =
                loginAuth?.detailMenuList?.getOrNull(listState.currentPage)
            val paymentType = selectedIdx?.paymentType
            it.startActivitySlideInRight(
                intent.putExtra(
                    "TRANSITION_FROM",
                    when (dataSource) {
                        // For MQ, UNFIXED gives ActiveUserTotalPayment and any other type, null
                        // included, gives ActiveUserPayment.
                        DataSource.MQ -> {
                            if (paymentType == DetailMenuList2.PaymentType.UNFIXED) {
                                PaymentDetailsTransition.ActiveUserTotalPayment
                            } else {
                                PaymentDetailsTransition.ActiveUserPayment
                            }
                        }

                        // For DB, only UNFIXED has a transition; in every other case, including
                        // any other or null source, the extra is a null title.
                        DataSource.DB -> {
                            if (paymentType == DetailMenuList2.PaymentType.UNFIXED) {
                                PaymentDetailsTransition.FamilyTotalPayment
                            } else {
                                null
                            }
                        }

                        else -> null
                    }?.title
                )
            )
        }
    }
}
