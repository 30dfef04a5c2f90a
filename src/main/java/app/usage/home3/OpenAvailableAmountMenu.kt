/*
 * Opens the web page for WebDestination.MypageGuideClstmt, using the Intent from the activity's
 * navigation helper and a slide-in from the bottom. Nothing happens without an activity.
 */
package app.usage.home3

import app.auth.state.WebDestination
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity

class OpenAvailableAmountMenu(
  private val activity: NetworkErrorActivity?,
) : () -> Unit {

  override fun invoke() {
    if (activity != null) {
      activity.startActivitySlideInBottom(
        activity.navigation.webIntent(
          destination = WebDestination.MypageGuideClstmt,
        ),
      )
    }
  }

}
