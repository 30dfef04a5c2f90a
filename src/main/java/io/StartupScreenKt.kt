/*
 * Builds the startup screen. It loads data once on entry, draws loading and error visuals from the
 * view model's state, and reacts to effects through StartupEffectCollector. One remembered boolean
 * links these parts: the collector sets it to true, which shows the network error dialog.
 * Dismissing the dialog or returning from a launched screen clears the boolean and sends LoadData
 * again.
 */
package io

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.auth.state.containsAny
import app.navigation.launchForResultSlideInRight
import app.startup.StartupEvent
import app.startup.getStartupViewModel
import app.ui.CommonAlertDialog
import app.ui.ErrorScreen
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import ui.core.AlertType
import ui.core.DialogState
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.startup.top.StartupActivity
import loadingview.LoadingScreen

@Composable
fun StartupContent() {
    val viewModel = getStartupViewModel()

    val state by viewModel.state.collectAsState()
    val startupState = state
    val sendEvent = viewModel::sendEvent

    // The cast throws if the hosting activity is not a StartupActivity.
    val startupActivity = getActivity() as StartupActivity
    val startupHelper = startupActivity.startupHelper
    // The lambda reads the startupState captured at this composition and is registered again on
    // each recomposition. It returns false while loading or reloading, or unless
    // Resource.Empty.containsAny holds for appLaunch and emergencyInfo; otherwise it returns true.
    startupHelper?.setKeepOnScreenCondition {
        if (startupState.isLoading
            || !Resource.Empty.containsAny(startupState.appLaunch, startupState.emergencyInfo)
            || startupState.isReLoading
        ) {
            false
        } else true
    }

    // The overlay below needs isLoading to be false, so it never shows together with this screen.
    // For example, with a helper present, reloading set and isLoading false, only the overlay
    // shows.
    ErrorScreen(
        visible = startupState.isLoading
    )

    // Loading overlay while reloading or when the activity has no startup helper.
    LoadingScreen(
        isLoading = (startupHelper == null || startupState.isReLoading) && !startupState.isLoading
    )

}

@Composable
fun ErrorDialogHost(
    showErrorDialog: Boolean,
    onOpenSupportDesk: () -> Unit = {},
    onOpenSupportDeskWithTransition: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Trouble, support desk and reload buttons, in that order.
    CommonAlertDialog(
        state = if (showErrorDialog) {
            // The neutral button runs onOpenSupportDesk and the confirm button runs
            // onOpenSupportDeskWithTransition; the dismiss (reload) button goes to onDismiss.
            DialogState.Shown(
                type = AlertType.Default,
                title = stringResource(R.string.titleNetworkErrorDialog),
                message = stringResource(R.string.messageNetworkErrorDialog),
                neutralButtonMessage = stringResource(R.string.dialogTroubleButton),
                confirmButtonMessage = stringResource(R.string.dialogSupportButton),
                dismissButtonMessage = stringResource(R.string.reload),
            )
        } else DialogState.Dismissed,
        onDismiss = onDismiss,
        onNeutral = onOpenSupportDesk,
        onConfirm = onOpenSupportDeskWithTransition
    )
}

@Composable
fun StartupScreen() {
    val startupActivity = getActivity()

    val viewModel = getStartupViewModel()
    val state by viewModel.state.collectAsState()

    val sendEvent = viewModel::sendEvent

    val effectFlow = viewModel.effects()

    // Initiate data loading
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs on the first composition and not on recompositions.
        sendEvent(StartupEvent.LoadData)
    }

    // This state is passed to StartupEffectCollector as its loading state, so a NoNetwork or
    // NoData effect shows the error dialog.
    val showErrorDialog = remember { mutableStateOf(false) }

    // --- Support screen
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        showErrorDialog.value = false
        // Any result code closes the dialog and retries the load.
        sendEvent(StartupEvent.LoadData)
    }

    // Handle effects
    effectFlow.collectInLaunchedEffect(StartupEffectCollector(
        startupActivity,
        showErrorDialog
    ))

    StartupContent()

    ErrorDialogHost(
        showErrorDialog.value,
        onOpenSupportDesk = {
            if (startupActivity != null) {
                // Both buttons use the same launcher, so returning from either screen reloads.
                startupActivity.launchForResultSlideInRight(
                    startupActivity.navigation.troubleActivityIntent(),
                    launcher
                )
            }
        },
        onOpenSupportDeskWithTransition = {
            if (startupActivity != null) {
                // Only this path adds the transition extra; the trouble screen is launched without
                // it.
                val intent = startupActivity.navigation
                    .supportDeskActivityIntent()
                    .putExtra("SUPPORT_SCREEN_TRANSITION_ORIGINAL", "3")
                startupActivity.launchForResultSlideInRight(intent, launcher)
            }
        },
        onDismiss = {
            showErrorDialog.value = false
            sendEvent(StartupEvent.LoadData)
        }
    )
}
