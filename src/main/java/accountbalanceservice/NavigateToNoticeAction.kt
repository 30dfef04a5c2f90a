package accountbalanceservice

import a.j_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.f_2
import app.auth.state.WebDestination
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

/**
 * Opens the statement guide page sliding in from the bottom; its result goes to the launcher.
 */
internal class NavigateToNoticeAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: j_2<f_2, ActivityResult>,
) : () -> Unit {
    /**
     * Does nothing when the activity is null.
     */
    override fun invoke() {
        activity?.launchForResultSlideInBottom(
            activity.navigation.intentFor(WebDestination.MypageStatementGuide),
            launcher,
        )
    }
}
