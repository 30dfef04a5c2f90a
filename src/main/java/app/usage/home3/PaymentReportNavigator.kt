/*
 * Takes a target month string and opens the payment screen from the activity's navigation, sliding
 * in from the right, with the month under START_PAYMENT_REPORT.
 */
package app.usage.home3

import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class PaymentReportNavigator(
  private val activity: NetworkErrorActivity?,
) : (String) -> Unit {

  override fun invoke(
    targetMonth: String,
  ) {
    if (activity != null) {
      activity.startActivitySlideInRight(
        activity.navigation.paymentIntent().putExtra(
          "START_PAYMENT_REPORT",
          targetMonth,
        ),
      )
    }
  }

}
