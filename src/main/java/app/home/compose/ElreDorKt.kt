/*
 * Renders a settings screen with a picture, a prompt text and one on/off switch, all driven by a
 * view model taken from a composition local. The top-level composable reads the view model's state
 * and one-shot effects. It sends switch changes as Action.ToggleChanged. On Close it dismisses the
 * activity's dialog and closes the screen; on ShowDialog it shows an error dialog whose retry
 * sends the failed event again. State passes down through OverdueDescription, NotificationSwitch
 * and OverdueToggleSection, and switch changes come back up through the onToggleChanged callbacks.
 */
package app.home.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.page.PageDescription
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import app.ui.extensions.CollectEffect
import app.ui.getActivity
import loadingview.LoadingScreen
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.navigation.closeScreen
import jp.co.jaldevik.my.R
import notificationsettings.AppBarScaffold
import notificationsettings.ContentContainer
import elredor.ElreDorLocals.LocalElreDorViewModelFactory
import elredor.Effect
import elredor.State
import elredor.Action

/**
 * 延滞確認アラート機能のメインComposable
 */
@Composable
fun OverdueConfirmationDialog() {
    // activity can be null; every use below goes through a safe call, so without an activity
    // effects and back presses do nothing.
    val activity = getActivity()
    val viewModel = LocalElreDorViewModelFactory.current()
    val uiState = viewModel.state.collectAsState().value
    // One path into the view model, shared by the switch callback and the error dialog's retry.
    val dispatch: (Action) -> Unit = { event -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()

    CollectEffect(effectFlow) { effect ->
        when (effect) {
            is Effect.Close -> {
                // Any dialog held by the activity is dismissed before the screen is closed.
                activity?.let { it.dialog?.dismiss(); it.closeScreen() }
            }
            is Effect.ShowDialog -> {
                // Only the reload action does anything: it sends effect.sourceEvent again. For
                // example, a failed ToggleChanged(true) is retried as ToggleChanged(true). The
                // cancel and tap actions are empty.
                activity?.let {
                    it.showErrorDialog(
                        effect.appError,
                        effect.sourceEvent,
                        afterAction = {},
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = false,
                        ),
                    )
                }
            }
        }
    }

    val settingsTitle = stringResource(R.string.notificationSettingsPaymentReport)

    // The app bar's back button finishes the activity even while loading, unlike the system back
    // handler below.
    AppBarScaffold.showAppBar(
        appBarTitle = settingsTitle,
        isDarkTheme = false,
        contentTestTag = "overdue_confirmation_alert_screen",
        onBack = { activity?.finishActivityWithResultSlideOutRightDefault() },
    ) {
        ContentContainer.showContent {
            OverdueDescription(uiState) { enabled ->
                dispatch(Action.ToggleChanged(enabled))
            }
        }
    }

    // Gets the same isTransparentLoading flag that decides whether system back is ignored.
    LoadingScreen(uiState.isTransparentLoading)

    // 読み込み中以外は戻る操作で画面を閉じる
    BackHandler {
        // BackHandler stays enabled, so during loading the back press is consumed and nothing
        // happens.
        if (!uiState.isTransparentLoading) {
            activity?.finishActivityWithResultSlideOutRightDefault()
        }
    }
}

@Composable
fun OverdueDescription(
    uiState: State,
    onToggleChanged: (Boolean) -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The test tag includes the drawable's resource id, so the tag string depends on generated
        // resource ids.
        PageDescription(
            Modifier.testTag("description_icon_id_${R.drawable.img_overdue}"),
            painterResource(id = R.drawable.img_overdue),
            stringResource(R.string.elreDorPromptText)
        )

        // 延滞確認アラート通知スイッチ
        NotificationSwitch(uiState, onToggleChanged)
    }
}

@Composable
fun NotificationSwitch(
    uiState: State,
    onToggleChanged: (Boolean) -> Unit = {}
) {
    // 通知スイッチエリア
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("notification_switch_area")
    ) {
        Text(
            text = stringResource(R.string.abuse_alert_switch_title),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // トグルスイッチ
        OverdueToggleSection(
            uiState = uiState,
            onToggleChanged = onToggleChanged
        )
    }
}

@Composable
fun OverdueToggleSection(
    uiState: State,
    onToggleChanged: (Boolean) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surfaceSecondary, RoundedCornerShape(8.dp))
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
    ) {
        // 表示中のトグル状態を画面状態に合わせる
        val checked = remember { mutableStateOf(true) }
        // Set on every recomposition, so the view model's pushNotificationEnabled always wins over
        // the local value. The initial true is overwritten in the first composition.
        checked.value = uiState.pushNotificationEnabled

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.app),
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
            )

            // The tag includes the current value, e.g.
            // "overdue_confirmation_alert_toggle_status_false", so tests can read the switch
            // state.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .testTag("overdue_confirmation_alert_toggle_status_${checked.value}"),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Updates the local state first so the switch moves at once, then reports upward.
                // The next state from the view model replaces the local value at the assignment
                // above.
                val onCheckedChange = remember(checked, onToggleChanged) {
                    { value: Boolean ->
                        checked.value = value
                        onToggleChanged(value)
                    }
                }
                // Gets the MutableState itself, so it reads and shows checked directly.
                CustomToggleButton(
                    Modifier.testTag("overdue_confirmation_alert_toggle"),
                    checked,
                    onCheckedChange = onCheckedChange
                )
            }
        }

        // Bottom space only; the column's padding has no bottom value.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
