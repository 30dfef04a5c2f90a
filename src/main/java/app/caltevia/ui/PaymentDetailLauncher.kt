/*
 * Opens the payment details screen for one usage entry chosen from a bonus or skip payment report,
 * sliding in from the right. Each call builds an Intent that carries the chosen entry paired with
 * the held card holder list, plus an origin marker picked from the report type.
 */
package app.caltevia.ui

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.ReportType
import jp.co.jaldevik.my.ui.usagestatus.paymentdetails.PaymentDetailsActivity
import app.model.CalteViaDetails
import app.model.IndividualPayment
import app.model.UsageDetailList2
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class PaymentDetailLauncher(
  private val activity: NetworkErrorActivity?,
  private val paymentItem: CalteViaDetails,
  private val calteViaLogic: ReportType,
) : (UsageDetailList2) -> Unit {

  override fun invoke(
    usageDetail: UsageDetailList2,
  ) {
    // Without an activity the call does nothing.
    if (activity != null) {
      activity.startActivitySlideInRight(
        Intent(
          activity,
          PaymentDetailsActivity::class.java,
        ).putExtra(
          "TARGET_INDIVIDUAL_PAYMENT",
          IndividualPayment(usageDetail, paymentItem.holderCardList),
        ).putExtra(
          "TRANSITION_FROM",
          // Id of the screen the details are opened from
          when (calteViaLogic) {
            // Because this when is used as a value, it must cover every ReportType value, so a new
            // value needs its own branch here.
            ReportType.BONUS -> "115227248"
            ReportType.SKIP -> "115227249"
          },
        ),
      )
    }
  }

}
