/*
 * Takes a SkipDetails and opens the skip payment usage screen sliding in from the right. The whole
 * details object is attached under one extra key, and nothing happens without an activity.
 */
package app.usage.home3

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.skippaymentusage.SkipPaymentUsageActivity
import app.model.SkipDetails
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class SkipPaymentUsageLauncher(
  private val activity: NetworkErrorActivity?,
) : (SkipDetails) -> Unit {

  override fun invoke(details: SkipDetails) {
    if (activity != null) {
      // For this putExtra overload to compile, SkipDetails must be Parcelable or Serializable.
      activity.startActivitySlideInRight(
        Intent(
          activity,
          SkipPaymentUsageActivity::class.java,
        ).putExtra(
          "SKIP_USAGE_DETAIL_LIST",
          details,
        ),
      )
    }
  }

}
