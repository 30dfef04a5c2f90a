package accountbalanceservice

import a.j_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.f_2
import app.auth.state.Rp1Rp20Target
import app.navigation.launchUrlWithResult
import app.ui2.ErrorResultHandler
import app.ui2.NetworkErrorActivity

internal class OpenExternalUrlAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: j_2<f_2, ActivityResult>,
) : (String) -> Unit {
    /**
     * The URL is skipped when the check fails; errors go to the activity's result handler.
     */
    override fun invoke(url: String) {
        if (!ys.i_2.Y(url)) {
            activity?.let {
                // Tracking info is read from the view model when the link is tapped, not when this
                // action is built.
                launchUrlWithResult(
                    it,
                    url,
                    it.appConfig,
                    launcher,
                    0,
                    modalFlags = 201326592,
                    errorResultHandler = ErrorResultHandler(it),
                    getTarget = Rp1Rp20Target(it.viewModel.getTrackingInfo())
                )
            }
        }
    }
}
