/*
 * Takes a BonusDetails and opens the bonus payment report screen sliding in from the right. The
 * whole details object is attached under one extra key, and nothing happens without an activity.
 */
package app.usage.home3

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.BonusPaymentReportActivity
import app.model.BonusDetails
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class BonusPaymentReportLauncher(
  private val activity: NetworkErrorActivity?,
) : (BonusDetails) -> Unit {

  override fun invoke(details: BonusDetails) {
    if (activity != null) {
      // For this putExtra overload to compile, BonusDetails must be Parcelable or Serializable.
      activity.startActivitySlideInRight(
        Intent(
          activity,
          BonusPaymentReportActivity::class.java,
        ).putExtra(
          "BONUS_PAYMENT_DETAIL_LIST",
          details,
        ),
      )
    }
  }

}
