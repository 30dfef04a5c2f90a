/*
 * Renders the settings screen that lets the user turn the abuse alert on or off.
 * NormeVelSettingsScreen takes its view model from a composition local and collects its state. It
 * passes that state down through NormeVelSettingsContentFlow and AbuseAlertSwitchSection to
 * NormeVelSettingItem, where a toggle sends UpdatePushNotification with the new value. One-off
 * effects from the view model open either a dialog or an error dialog whose retry re-sends the
 * event that failed. While the state's transparent loading flag is set, a loading overlay covers
 * the screen and the back gesture is ignored.
 */
package abuse.detection.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import app.normevel.ui.NormeVelState
import app.normevel.ui.NormeVelEffect
import app.normevel.ui.NormeVelEvent
import app.normevel.ui.NormeVelLocals.LocalNormeVelViewModelFactory
import app.appbar.HeadArea
import app.appbar.ScrollableAppBarScaffold
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.ui.getActivity
import ui.core.AuthStoreEvent
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen

@Composable
fun NormeVelSettingsScreen() {
    // Activity may be null, and every use below goes through a safe call, so effects and
    // navigation then do nothing.
    val activity = getActivity()
    val viewModel = LocalNormeVelViewModelFactory.current()
    // State is read again on each emission, so the whole tree below recomposes with the new value.
    val state = viewModel.state.collectAsState().value
    // Adapts the view model's sendEvent to the AuthStoreEvent type carried by an error's source
    // event; each event passed here is cast to NormeVelEvent before it is sent.
    val sendEvent: (AuthStoreEvent) -> Unit = { event ->
        viewModel.sendEvent(event as NormeVelEvent)
    }
    val viewEffect = viewModel.effects()

    // Effects are collected inside a launched effect, so each emission is handled once rather than
    // again on every recomposition.
    viewEffect.collectInLaunchedEffect { effect ->
        when (effect) {
            is NormeVelEffect.Dismiss -> {
                activity?.showDialog(alertDialog = ErrorDialogs.showPushNotificationOffDialog(activity))
            }
            is NormeVelEffect.ShowErrorDialog -> {
                // Retrying from the load screen re-sends effect.sourceEvent, so a failed toggle
                // update is repeated with its original value; the cancel and tap actions do
                // nothing.
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    afterAction = {},
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = {
                            sendEvent(effect.sourceEvent)
                        },
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false,
                    )
                )
            }

        }
    }

    val finishActivity: () -> Unit = {
        activity?.finishActivityWithResultSlideOutRightDefault()
    }

    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.settingTitle),
        showBackButton = true,
        contentTestTag = "abuse_detection_settings_screen",
        onBackClick = finishActivity,
    ) {
            NormeVelSettingsContentFlow(
                state = state,
                onToggle = { sendEvent(NormeVelEvent.UpdatePushNotification(it)) },
            )
    }

    // Drawn after the scaffold, so the overlay sits above the content while isTransparentLoading
    // is true.
    LoadingScreen(state.isTransparentLoading)

    // Back is swallowed while loading, so the activity cannot finish in the middle of a request;
    // the app bar's back button calls finishActivity without this check.
    BackHandler {
        if (state.isTransparentLoading.not()) {
            finishActivity()
        }
    }
}

@Composable
fun AbuseAlertContent() {
    HeadArea(
        headIcon = painterResource(R.drawable.img_abuse_icon),
        desContent = stringResource(R.string.alertPromptText),
        linkContent = null,
    )
}

@Composable
fun AbuseAlertSwitchSection(state: NormeVelState, onToggle: (Boolean) -> Unit = {}) {
    val style = IconSize.SIZE_14.createWithSize(color = AppColors.white)
    val text = stringResource(R.string.abuse_alert_switch_title)
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = text,
            style = style,
        )

        Spacer(Modifier.height(8.dp))

        NormeVelSettingItem(state, onToggle)
    }
}

@Composable
fun NormeVelSettingItem(
    state: NormeVelState,
    onToggle: (Boolean) -> Unit = {}
) {
    val modifier = Modifier
        .fillMaxWidth()
        .background(AppColors.ivory, RoundedCornerShape(8.dp))
        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 0.dp)

    Column(modifier = modifier) {
        val textSize = IconSize.SIZE_14.createWithSize(color = AppColors.white)
        val text = stringResource(R.string.app)

        // The initial true is only the first value; the next line overwrites it from state on
        // every recomposition, so the switch follows the view model after each state change.
        val checked = remember { mutableStateOf(true) }
        /**
         * defaultでtrueなのでメモ化を回避するためのロジック
         */
        checked.value = state.isEnabledNormeVel

        Row(verticalAlignment = Alignment.CenterVertically) {

            /**
             * ラベル(アプリ)
             */
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = textSize
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .testTag("abuse_detection_setting_button_status_" + checked.value),
                contentAlignment = Alignment.CenterEnd,
            ) {
                CustomToggleButton(
                    modifier = Modifier.testTag("abuse_detection_setting_button"),
                    checked = checked,
                    onCheckedChange = {
                        checked.value = it
                        onToggle(it)
                    }
                )
            }
        }
        Spacer(Modifier.height(12.dp))

        // The off message slides in only while the switch is unchecked and hides again when it is
        // turned back on.
        AnimatedVisibility(
            visible = !checked.value,
            modifier = Modifier.padding(bottom = 16.dp),
        ) {
            AlertOffMessage()
        }
    }
}

@Composable
fun NormeVelSettingsContentFlow(
    state: NormeVelState,
    onToggle: (Boolean) -> Unit = {},
) {
    // Fixed order: header area, 32 dp gap, switch section, then a 40 dp trailing gap.
    Column(modifier = Modifier.fillMaxWidth()) {
        AbuseAlertContent()
        Spacer(Modifier.height(32.dp))
        AbuseAlertSwitchSection(state, onToggle)
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
fun AlertOffMessage() {
    // The border and the fill at 10 percent alpha use the same gray and 8 dp corners, so the
    // message shows as a tinted outlined box.
    Column(
        modifier = Modifier
            .border(1.dp, AppColors.mistGray, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(AppColors.mistGray.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
    ) {
        val style = IconSize.SIZE_14.createWithSize(color = AppColors.mistGray)
        Text(
            text = stringResource(R.string.alert_off_text),
            modifier = Modifier.padding(16.dp),
            style = style
        )
    }
}
