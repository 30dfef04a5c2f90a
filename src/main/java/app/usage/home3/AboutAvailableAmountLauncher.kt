/*
 * A no-argument callback that opens the available-amount explanation screen sliding in from the
 * bottom. It attaches no extras and does nothing when no activity was supplied.
 */
package app.usage.home3

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.availableamount.AboutAvailableAmountActivity
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity

internal class AboutAvailableAmountLauncher(
  private val activity: NetworkErrorActivity?,
) : () -> Unit {

  override fun invoke() {
    if (activity != null) {
      activity.startActivitySlideInBottom(
        Intent(
          activity,
          AboutAvailableAmountActivity::class.java,
        ),
      )
    }
  }

}
