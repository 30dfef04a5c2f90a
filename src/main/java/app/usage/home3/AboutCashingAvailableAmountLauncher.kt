/*
 * Opens the cashing available-amount explanation screen sliding in from the bottom, with three
 * values from UsageHomeState attached as extras. The values are read from the settings at each
 * call, not when the launcher is built.
 */
package app.usage.home3

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.availableamount.cashing.AboutCashingAvailableAmountActivity
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity
import app.usagestatus.usagehome.UsageHomeState

class AboutCashingAvailableAmountLauncher(
  private val activity: NetworkErrorActivity?,
  private val settings: UsageHomeState,
) : () -> Unit {

  override fun invoke() {
    // Without an activity the call does nothing.
    if (activity != null) {
      // Each value is converted with toExtra() and attached under the same three keys that the
      // shopping launcher uses.
      activity.startActivitySlideInBottom(
        Intent(
          activity,
          AboutCashingAvailableAmountActivity::class.java,
        ).putExtra(
          "CREDIT_LINE_KEY",
          settings.creditLine.toExtra(),
        ).putExtra(
          "WEB_FINANCE_MENU_SETTINGS_KEY",
          settings.webFinanceMenuSettings.toExtra(),
        ).putExtra(
          "CONTRACT_INQUIRY_MENU",
          settings.contractInquiryMenu.toExtra(),
        ),
      )
    }
  }

}
