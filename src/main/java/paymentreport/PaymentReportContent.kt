/*
 * Feeds the payment pager from the report state: the current alpha, whether loginAuth carries the
 * family-details tag, the pager state, the menu list of the given history, an optional filtered
 * total, and the back and retry callbacks.
 */
package paymentreport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.auth.state.data
import app.marketing.hasTag
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.model.PaymentHistory
import app.model.ServiceMenuType
import app.model.formatAmount
import app.payment2.PaymentPager
import jp.co.jaldevik.my.R
import payment.report.logic.PaymentReportState
import payment.report.logic.filterPayments
import payment.report.logic.totalAmount

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PaymentReportContent(
    state: PaymentReportState,
    listState: PagerState,
    paymentDetail: PaymentHistory?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    alphaState: MutableState<Float>
) {
    PaymentPager(
        alphaState.value,
        hasTag(
            state.loginAuth,
            ServiceMenuType.API_FAMILY_DETAILS
        ),
        listState,
        paymentDetail?.detailMenuList,
        if (state.filteringRules.hasCustomFilter) {
            // With a custom filter, the usage details are filtered by the rules, then summed, then
            // formatted, with the hyphen string resource passed to formatAmount.
            totalAmount(
                filterPayments(
                    state.paymentDetails.data?.usageDetailList,
                    state.filteringRules
                )
            ).formatAmount(stringResource(R.string.hyphen))
        } else {
            // Without a custom filter, no total is passed and the pager gets null.
            null
        },
        onBack,
        onRetry
    )
}
