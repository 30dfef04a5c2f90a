/*
 * Shows the skip payment report for one payment month. The Activity reads a SkipDetails extra and
 * a target month string, then picks the usage entry whose paymentYm equals that month. It joins
 * that entry with the shared fields of SkipDetails into CalteViaDetails and passes the result to
 * the shared report screen with ReportType.SKIP. Back finishes the Activity with a slide-out-right
 * transition.
 */
package jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.usagestatus.caltevia.CalteViaPaymentReportScreen
import app.caltevia.ui.CalteViaReportScreen
import app.caltevia.ui.SkipPaymentReportActivityBase
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType
import app.model.CalteViaDetails
import app.model.DeviceInfoSource
import app.model.AnalyticsScreen
import app.model.SkipDetails
import app.navigation.finishActivityWithResultSlideOutRight

class SkipPaymentReportActivity : SkipPaymentReportActivityBase() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.SkipPaymentReport

    @Composable
    override fun Content() {
        val details = intent.getParcelableExtra<SkipDetails>("SKIP_PAYMENT_REPORT_LIST")
        // When the month extra is missing, orEmpty turns it into an empty string rather than null,
        // so the comparison below is never given null on this side.
        val usageDetailsTargetMonth =
            intent.getStringExtra("SKIP_PAYMENT_USAGE_LIST_TARGET_MONTH").orEmpty()

        CalteViaPaymentReportScreen {
            // find takes the first entry whose paymentYm matches. If details is null, its list is
            // null, or no entry matches, the screen receives null details.
            CalteViaReportScreen(
                details = details?.usageDetailList
                    ?.find { usageDetailsTargetMonth == it.paymentYm }
                    ?.let {
                        // Card, amount and flag fields come from the outer SkipDetails. The usage
                        // list and skip total come from the matched month entry. paymentYm is the
                        // requested month.
                        CalteViaDetails(
                            dataSource = details.dataSource,
                            targetIndex = details.targetIndex,
                            holderCardList = details.holderCardList,
                            cardData = details.cardData,
                            paymentAmountData = details.paymentAmountData,
                            totalLineNo = details.totalLineNo,
                            usageDetailList = it.usageDetailLists,
                            paymentMethodChangeEnableFlag = details.paymentMethodChangeEnableFlag,
                            csvDownloadEnableFlag = details.csvDownloadEnableFlag,
                            skipMonthlyTotal = it.skipMonthlyTotal,
                            paymentYm = usageDetailsTargetMonth,
                        )
                    },
                screenType = ReportType.SKIP,
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun shouldTrackScreen(): Boolean =
        true
}
