/*
 * Shows the bonus payment report. The Activity reads a BonusDetails extra, copies it field by
 * field into CalteViaDetails, and renders it through the shared report screen with
 * ReportType.BONUS. Back finishes the Activity with a slide-out-right transition.
 */
package jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.usagestatus.caltevia.CalteViaPaymentReportScreen
import app.caltevia.ui.BonusPaymentReportActivityBase
import app.caltevia.ui.CalteViaReportScreen
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType
import app.model.BonusDetails
import app.model.CalteViaDetails
import app.model.DeviceInfoSource
import app.model.AnalyticsScreen
import app.navigation.finishActivityWithResultSlideOutRight

/**
 * Shows the bonus report by copying the passed BonusDetails into the shared CalteViaDetails
 * shape.
 */
class BonusPaymentReportActivity : BonusPaymentReportActivityBase() {
    override fun getAnalyticsState(): DeviceInfoSource = AnalyticsScreen.BonusPaymentReport

    @Composable
    override fun Content() {
        // This is null when the intent lacks this key, and that null is passed on to the screen as
        // details.
        val details = intent.getParcelableExtra<BonusDetails>("BONUS_PAYMENT_DETAIL_LIST")

        CalteViaPaymentReportScreen {
            CalteViaReportScreen(
                details = details?.run {
                    // Bonus data carries no per-month skip total or payment month, so
                    // skipMonthlyTotal and paymentYm are always null here. The skip report fills
                    // both.
                    CalteViaDetails(
                        dataSource = this.dataSource,
                        targetIndex = this.targetIndex,
                        holderCardList = this.holderCardList,
                        cardData = this.cardData,
                        paymentAmountData = this.paymentAmountData,
                        totalLineNo = this.totalLineNo,
                        usageDetailList = this.usageDetailList,
                        paymentMethodChangeEnableFlag = this.paymentMethodChangeEnableFlag,
                        csvDownloadEnableFlag = this.csvDownloadEnableFlag,
                        skipMonthlyTotal = null,
                        paymentYm = null,
                    )
                },
                screenType = ReportType.BONUS,
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the default key handling in super is skipped.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRight()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Returns true to the base class's screen-tracking check for this screen.
     */
    override fun shouldTrackScreen(): Boolean =
        true
}
