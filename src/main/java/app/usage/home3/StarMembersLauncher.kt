/*
 * Takes a CourtesyStatus and opens the star members screen sliding in from the right. The status
 * object is attached under one extra key, and nothing happens without an activity.
 */
package app.usage.home3

import android.content.Intent
import jp.co.jaldevik.my.ui.usagestatus.starmembers.StarMembersActivity
import app.model.CourtesyStatus
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class StarMembersLauncher(
  private val activity: NetworkErrorActivity?,
) : (CourtesyStatus) -> Unit {
  override fun invoke(
    courtesyStatus: CourtesyStatus,
  ) {
    if (activity != null) {
      // For this putExtra overload to compile, CourtesyStatus must be Parcelable or Serializable.
      activity.startActivitySlideInRight(
        Intent(
          activity,
          StarMembersActivity::class.java,
        ).putExtra(
          "COURTESY_STATUS_KEY",
          courtesyStatus,
        ),
      )
    }
  }
}
