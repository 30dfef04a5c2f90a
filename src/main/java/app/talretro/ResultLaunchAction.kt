package app.talretro

import a.j_2
import androidx.activity.result.a_2
import androidx.activity.result.f_2
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class ResultLaunchAction(
  private val target: NetworkErrorActivity?,
  private val callback: j_2<f_2, a_2>
): () -> Unit {
  override fun invoke() {
    // With a null target the action does nothing, so no screen opens and the callback is never
    // invoked.
    target?.let {
      it.launchForResultSlideInBottom(
        it.navigation.createIntent(WebDestination.ChangeMailAddressInput),
        callback,
        0,
        201326592,
        4
      )
    }
  }
}
