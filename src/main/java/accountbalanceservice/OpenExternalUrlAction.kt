/*
 * Callback that takes a URL and passes it, with the activity's appConfig, the result launcher and
 * fixed numeric arguments, to launchUrlWithResult; failures go to an ErrorResultHandler for the
 * same activity.
 */
package accountbalanceservice

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.auth.state.Rp1Rp20Target
import app.navigation.launchUrlWithResult
import app.ui2.ErrorResultHandler
import app.ui2.NetworkErrorActivity

internal class OpenExternalUrlAction(
    private val activity: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // An empty URL or a null activity launches nothing.
        if (url.isNotEmpty()) {
            activity?.let {
                // The Rp1Rp20Target is built from getCurrentUser on each invocation, not at
                // construction, so it sees the user current at tap time.
                launchUrlWithResult(
                    it,
                    url,
                    it.appConfig,
                    launcher,
                    0,
                    flags = 201326592,
                    onFailure = ErrorResultHandler(it),
                    linkResolver = Rp1Rp20Target(it.viewModel.getCurrentUser())
                )
            }
        }
    }
}
