package accountbalanceservice

import a.j_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.f_2
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

/**
 * Opens the child modal sliding in from the bottom; its result goes to the launcher.
 */
internal class OpenModalChildAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: j_2<f_2, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            val intent = it.navigation.modalChildIntent()
            // The same flag is set by the other modal actions here, so receivers treat all of them
            // alike.
            intent.putExtra("ACCOUNT_MODAL_CHILD", true)
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
