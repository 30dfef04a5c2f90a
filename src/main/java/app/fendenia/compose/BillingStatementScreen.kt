/*
 * Shows the billing statement notice setting: BillingStatementScreen reads state from a view model
 * supplied by LocalBillingStatementViewModelFactory, sends user events back through sendEvent, and
 * reacts to one-shot effects by closing the screen or showing a network error dialog.
 * NotificationDescription draws the switch row from that state and reports taps through a
 * callback, so the view model stays the single owner of the setting.
 */
package app.fendenia.compose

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.BillingStatementEffect
import app.billing.BillingStatementState
import app.billing.LocalBillingStatementViewModelFactory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import app.ui.extensions.CollectEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import app.navigation.closeScreen
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import notificationsettings.AppBarScaffold
import notificationsettings.ContentContainer

/**
 * The billing statement notice setting: one switch for its push notification, saved through the
 * view model; back is ignored while a change is being saved.
 */
@Composable
fun BillingStatementScreen() {
    val activity = getActivity()
    val viewModel = LocalBillingStatementViewModelFactory.current()
    val uiState = viewModel.state.collectAsState().value

    // Both effects need the activity; Dismiss dismisses any open dialog before closing the screen,
    // and the error dialog's retry action sends effect.sourceEvent again so the failed request is
    // repeated.
    CollectEffect(viewModel.effects()) { effect ->
        when (effect) {
            is BillingStatementEffect.Dismiss -> activity?.let { it.dialog?.dismiss(); it.closeScreen() }
            is BillingStatementEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = { viewModel.sendEvent(effect.sourceEvent) },
                    actionCancel = {},
                    actionOnTapEvent = {},
                    isOnLoadScreen = false,
                ),
            )
        }
    }

    AppBarScaffold.showAppBar(
        appBarTitle = stringResource(R.string.notificationSettingsReportNotification),
        isDarkTheme = false,
        contentTestTag = "billing_statement_screen",
        onBack = { activity?.finishActivityWithResultSlideOutRightDefault() },
    ) {
        ContentContainer.showContent {
            // SettingsContentLambda returns a function of the container's scope, which is invoked
            // at once with this scope.
            SettingsContentLambda(uiState, viewModel::sendEvent)(this)
        }
    }
    LoadingScreen(uiState.isTransparentLoading)
    // Takes over the system back press; while isTransparentLoading is set the press is consumed
    // and nothing happens.
    BackHandler {
        if (!uiState.isTransparentLoading) {
            activity?.finishActivityWithResultSlideOutRightDefault()
        }
    }
}

/**
 * The switch of the billing statement notice; a tap reports the value the switch shows.
 */
@Composable
fun NotificationDescription(
    settings: BillingStatementState,
    onPushNotificationChanged: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().testTag("notification_switch_area")) {
        Text(
            text = stringResource(R.string.notificationSettingsReportNotification),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Remembered once but reassigned from settings on every recomposition, so the view model's
        // value replaces any earlier change to checked and the initial true is never what is
        // shown.
        val checked = remember { mutableStateOf(true) }
        checked.value = settings.isEnablePushNotification
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surfaceSecondary, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label and switch each get weight 1f, so they split the row's inner width in half and
            // the switch is pushed to the right end of its half.
            Text(
                text = stringResource(R.string.app),
                modifier = Modifier.weight(1f),
                style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                CustomToggleButton(
                    Modifier.testTag("billing_statement_toggle_status_${checked.value}"),
                    checked,
                    onCheckedChange = { onPushNotificationChanged(checked.value) }
                )
            }
        }
    }
}
