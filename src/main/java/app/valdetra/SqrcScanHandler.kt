/*
 * Runs the action for a scan error dialog by reading the error from the ErrorDialog effect.
 * Depending on the error's type, it closes the activity, opens the error screen for a result,
 * opens a contact web page, or calls one of the given callbacks. The when branches are tried in
 * order, so the first type that matches decides.
 */
package app.valdetra

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.content.Intent
import app.auth.state.EmptyServiceState
import app.auth.state.ServiceState2
import app.auth.state.ServiceStatusState
import app.auth.state.WebDestination
import app.navigation.finishActivityWithResultSlideOutBottom
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.launchForResultSlideInRight
import jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity
import sqrc.scan.logic.ScanEffect
import sqrc.scan.logic.ScanEvent

class SqrcScanHandler(
    private val state: ScanEffect,
    private val isInitialScan: Boolean,
    private val activity: SqrcScanActivity,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onEvent: (ScanEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless state is an ErrorDialog; the cast also lets
        // state.sourceEvent be read below.
        val error = (state as ScanEffect.ErrorDialog).displayError
        when {
            error is EmptyServiceState.NoAccount || error is EmptyServiceState.NoCard -> {
                if (isInitialScan) {
                    activity.finishActivityWithResultSlideOutRight()
                } else {
                    activity.finishActivityWithResultSlideOutBottom()
                }
            }

            // ServiceStatusState.ServiceUnavailable is a different type from
            // ServiceState2.ServiceUnavailable below, which only cancels.
            error is ServiceStatusState.AuthLock || error is ServiceStatusState.ServiceUnavailable -> {
                activity.launchForResultSlideInRight(
                    activity.navigation.errorIntent(), launcher
                )
            }

            error is ServiceStatusState.IllegalReading -> {
                activity.openWebUrl(WebDestination.InsuranceServiceContact)
            }

            error is ServiceState2.ServiceUnavailable -> {
                onCancel()
            }

            else -> {
                // Any other error: a back press as the source event retries, and anything else
                // reports ScanClosed.
                if (state.sourceEvent is ScanEvent.BackPressed) {
                    onRetry()
                } else {
                    onEvent(ScanEvent.ScanClosed)
                }
            }
        }
    }
}
