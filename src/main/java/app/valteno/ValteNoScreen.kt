/*
 * The compose screen for the next-payment shortage notice setting. It reads SafetySetting state
 * from the view model in the composition local and sends actions through dispatch. It turns the
 * view model's effects into dialogs. Two result launchers decide what happens on return: the modal
 * launcher sends DismissAction, the account launcher reruns the full InitializeAction, and both
 * close every modal on CLOSE_MODAL_ALL. The content appears only once every part is settled, with
 * loading screens on top until then.
 */
package app.valteno

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.HeadArea
import app.appbar.NextValteNoNotification
import app.appbar.NotificationSettingsContent
import app.appbar.RegisterAccountSetting
import app.appbar.ScrollableAppBarScaffold
import app.auth.state.Resource
import app.model.AuthStep
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.safetysetting.shortagenotification.LocalNextValteNoViewModel
import app.safetysetting.shortagenotification.SafetySettingAction
import app.safetysetting.shortagenotification.SafetySettingEffect
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen

object ValteNoScreen {

    /**
     * The next-payment shortage notice setting: the mail and app channels for a linked account,
     * the registered account, or the offer to register one.
     */
    @Composable
    fun Screen() {
        // The activity may be null, so every use below is null-guarded. Without one, dialogs and
        // transitions are skipped.
        val activity = getActivity()
        val viewModel = LocalNextValteNoViewModel.current
        // Collecting as state recomposes the screen on each new state the view model emits.
        val state by viewModel.state.collectAsState()
        val dispatch: (SafetySettingAction) -> Unit = { viewModel.handleEvent(it) }

        // Returning from the comments or the mail address page reloads the setting, unless the
        // whole modal stack is closing.
        val modalLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
                // Builds the close-all action for this activity and runs it at once.
                CloseAllModalsAction(activity)()
            } else {
                dispatch(SafetySettingAction.DismissAction)
            }
        }
        // Returning from the account screen loads everything again, since the account may have
        // changed there.
        val accountLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
                CloseAllModalsAction(activity)()
            } else {
                // isInitialDisplay false marks this as a reload rather than the first display.
                dispatch(SafetySettingAction.InitializeAction(isInitialDisplay = false))
            }
        }

        // Effects are collected inside a launched effect, so collection stops when the screen
        // leaves the composition.
        viewModel.effects.collectInLaunchedEffect { effect ->
            when (effect) {
                is SafetySettingEffect.NoOpEffect -> activity?.let {
                    // The NoOpEffect case shows the push-notification-off dialog.
                    it.showDialog(alertDialog = ErrorDialogs.showPushNotificationOffDialog(it))
                }
                is SafetySettingEffect.ShowErrorDialogEffect -> activity?.let {
                    // The reload button replays the event that failed.
                    it.showErrorDialog(
                        appError = effect.appError,
                        event = effect.sourceEvent,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                            actionCancel = NoOpAction2,
                            actionOnTapEvent = NoOpAction3,
                            isOnLoadScreen = effect.sourceEvent is SafetySettingAction.InitializeAction,
                        ),
                    )
                }
            }
        }

        // Nothing but the loading screens is drawn until every part is settled.
        if (state.isAllSettled()) {
            // The back button shows only when the launching intent sets ACCOUNT_MODAL_CHILD. A
            // null activity or a missing extra hides it.
            ScrollableAppBarScaffold(
                appBarTitle = stringResource(R.string.nextValteNoNotificationTitle),
                showBackButton = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false,
                contentTestTag = "next_payment_shortage_notification_screen",
                onBackClick = { activity?.finishActivityWithResultSlideOutBottomDefault() },
                actions = {
                    closeButton(CloseAllModalsAction(activity))
                },
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.background)
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
                ) {
                    // The link opens the notification comments through the modal launcher, so
                    // coming back sends DismissAction.
                    HeadArea(
                        headIcon = painterResource(R.drawable.img_next_payment_shortage_notification),
                        desContent = stringResource(R.string.nextValteNoNotificationContent),
                        linkContent = stringResource(R.string.detailClickHere),
                        onLinkClick = OpenNotificationCommentsAction(activity, modalLauncher),
                    )
                    // The order of the cases matters. A verified account link wins first, then a
                    // failed inquiry. Anything else, such as still loading or another link class,
                    // falls to the offer to register.
                    when {
                        state.accountDataInquiry.getOrNull()?.accountLinkClass == AuthStep.Verify -> {
                            // The toggles send their actions through dispatch. The mail address
                            // setting opens through the modal launcher, and the registered account
                            // row below uses the account launcher, whose return reloads
                            // everything.
                            NotificationSettingsContent(
                                notificationSettings = state.notificationSettingsList,
                                mailAddress = state.safetySetting.getOrNull()?.mailAddress,
                                onMailAddressSettingClick = LaunchSettingsActivityAction(activity, modalLauncher),
                                onAppToggleChange = ValteNoToggleHandler(dispatch),
                                onMailToggleChange = MailNotificationToggleAction(dispatch),
                                textStyle = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
                            )
                            RegisterAccountSetting(
                                state.accountDataInquiry,
                                NextValteNoClickHandler(state, activity, dispatch, accountLauncher),
                            )
                        }
                        // A failed inquiry offers the account row, whose tap shows the error or
                        // loads again.
                        state.accountDataInquiry is Resource.Failure -> RegisterAccountSetting(
                            state.accountDataInquiry,
                            NextValteNoClickHandler(state, activity, dispatch, accountLauncher),
                        )
                        else -> NextValteNoNotification(onClick = OpenAccountModalAction(activity, accountLauncher))
                    }
                }
            }
        }
        // The full loading screen covers everything while any part is still unsettled.
        LoadingScreen(!state.isAllSettled())
        // Drawn last, this layer sits above the content. It shows while isTransparentLoading is
        // set and fades out when it clears.
        LoadingScreen(state.isTransparentLoading, hasFadeOut = true)
    }
}
