/*
 * Launches the mail address change web screen for a result through the given launcher. It does
 * nothing when target is null.
 */
package app.talretro

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class ResultLaunchAction(
  private val target: NetworkErrorActivity?,
  private val callback: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
): () -> Unit {
  override fun invoke() {
    target?.let {
      // The activity's own navigation builds the intent, so target supplies both the launcher call
      // and the destination.
      it.launchForResultSlideInBottom(
        it.navigation.webIntent(WebDestination.ChangeMailAddressInput),
        callback,
        0,
        201326592
      )
    }
  }
}
