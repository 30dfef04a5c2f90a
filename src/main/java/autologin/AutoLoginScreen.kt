/*
 * Builds the auto-login screen from one shared view model. AutoLoginContents hands one-shot
 * effects to AutoLoginStateCollector, which raises the showErrorDialog flag. The dialog's buttons
 * then open the trouble screen, open the support desk, or clear the flag and send Start again.
 * AutoLoginProgress overlays the error and loading views from the mapped login state.
 */
package autologin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.navigation.startActivitySlideInRight
import app.ui.CommonAlertDialog
import app.ui.ErrorScreen
import app.ui.getActivity
import autologin2.AutoLoginEvent
import autologin2.currentViewModelFactory
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import app.state.StateMapper
import ui.core.AlertType
import ui.core.DialogState

@Composable
internal fun AutoLoginContents() {
    val stateKeeper = currentViewModelFactory
    val state = stateKeeper.state.collectAsState()
    val eventHandler: (AutoLoginEvent) -> Unit = { event ->
        stateKeeper.sendEvent(event)
    }
    val viewState = StateMapper.map(state)
    val effect = stateKeeper.effects
    val activity = getActivity()
    val showErrorDialog = remember { mutableStateOf(false) }
    // Neutral button. It does nothing when getActivity returns null; otherwise it slides in the
    // trouble screen.
    val onFinish: () -> Unit = {
        activity?.let { it.startActivitySlideInRight(activity.navigation.troubleActivityIntent()) }
    }
    val onConfirm: () -> Unit = {
        activity?.let {
            // Confirm button. It opens the support desk and is likewise skipped when there is no
            // activity.
            val intent =
                activity.navigation.supportDeskActivityIntent()
                    .putExtra(
                        "SUPPORT_SCREEN_TRANSITION_ORIGINAL",
                        "3"
                    )
            it.startActivitySlideInRight(intent)
        }
    }
    // Clearing the flag first hides the dialog while the retry runs. A later NoNetwork or NoData
    // effect sets it back to true.
    val onDismiss = {
        //Retry
        showErrorDialog.value = false
        eventHandler(AutoLoginEvent.Start)
    }

    // Keyed on the effects flow, so collection restarts only if that flow instance changes. It
    // stops when this composable leaves composition.
    LaunchedEffect(effect) {
        effect.collect(
            AutoLoginStateCollector(
                loading = showErrorDialog,
                activity = activity
            )
        )
    }

    showErrorDialog(
        show = showErrorDialog.value,
        onNeutral = onFinish,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

@Composable
internal fun AutoLoginPreview() {
    AutoLoginContents()
    AutoLoginProgress()
}

@Composable
fun showErrorDialog(
    show: Boolean,
    onNeutral: () -> Unit = NoOpActionA,
    onConfirm: () -> Unit = NoOpActionB,
    onDismiss: () -> Unit = NoOpActionC,
) {
    // Any false show yields Dismissed, so callers toggle the dialog by flipping the Boolean alone.
    val state = when {
        show -> DialogState.Shown(
            type = AlertType.Default,
            title = stringResource(id = R.string.titleNetworkErrorDialog),
            message = stringResource(id = R.string.messageNetworkErrorDialog),
            neutralButtonMessage = stringResource(id = R.string.dialogTroubleButton),
            confirmButtonMessage = stringResource(id = R.string.dialogSupportButton),
            dismissButtonMessage = stringResource(id = R.string.reload)
        )

        else -> DialogState.Dismissed
    }
    CommonAlertDialog(
        state = state,
        onNeutral = onNeutral,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}


@Composable
internal fun AutoLoginProgress() {
    val stateKeeper = currentViewModelFactory
    val state = stateKeeper.state.collectAsState()
    val eventHandler: (AutoLoginEvent) -> Unit = { event ->
        stateKeeper.sendEvent(event)
    }
    val viewState = StateMapper.map(state)
    val effect = stateKeeper.effects

    // Failure shows the error view and Empty the loading view; any other Resource state hides
    // both.
    ErrorScreen(
        visible = viewState.loginAuth is Resource.Failure,
    )
    LoadingScreen(
        isLoading = viewState.loginAuth is Resource.Empty
    )
}
