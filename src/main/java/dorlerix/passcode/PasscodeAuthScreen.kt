/*
 * Shows a passcode-entry screen whose logic lives in a feature from provideFeature, unpacked by
 * use into a state, a flow of one-off AuthAction effects and an event sink. PasscodeAuthScreen
 * sends LoadScreen on every resume and reacts to each effect. It can hide the keyboard, report
 * analytics, navigate by destination ordinal, show an error dialog or open the locked screen.
 * Results of the activities it starts come back through one shared launcher. EnterPasscodeContent
 * draws the field and scaffold, forwards numeric input as InputPasscode, and moves focus to follow
 * the keyboard.
 */
package dorlerix.passcode

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import app.auth.passcode.AuthAction
import app.auth.passcode.PasscodeIntent
import app.auth.passcode.provideFeature
import app.auth.state.Resource
import app.ui2.NetworkErrorDialogSettings
import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishScreen
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.launchForResult
import app.theme2.AppColors
import app.cardinfo.otp.ResultNavigator.finishWithResult
import app.ui.LifecycleEventEffect
import app.ui.TopAppBar
import ui.core.use
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui.passcodeField
import app.ui.passcodeScaffold
import app.ui.getActivity
import app.model.isValidNumericCode
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps EnterPasscodeContent with lifecycle, effect, activity-result and back handling;
 * destination is the only input and is passed to the feature again on every resume.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasscodeAuthScreen(
    destination: SettingScreen
) {
    val activity = getActivity()
    // The third part is the event dispatcher; every PasscodeIntent below goes through it.
    val (state, effectFlow, onEvent) = use(provideFeature())
    val keyboardController = LocalSoftwareKeyboardController.current
    val ime = LocalWindowInsets.current.ime
    val focusRequester = remember { FocusRequester() }
    // The system value is used as milliseconds for the delay before the keyboard is reopened.
    val longAnimTime = integerResource(android.R.integer.config_longAnimTime)
    val coroutineScope = rememberCoroutineScope()

    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                // Resume also fires when returning from an activity started through the launcher,
                // so the screen reloads with the same destination each time.
                onEvent.invoke(PasscodeIntent.LoadScreen(destination))
                // Bring the keyboard back once the screen has settled
                coroutineScope.launch {
                    delay(longAnimTime.toLong())
                    // isVisible is read only after the delay, so focus is requested and the
                    // keyboard shown only if it did not come up during the wait.
                    if (!ime.isVisible) {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                }
            }
            else -> {}
        }
    }

    // Compares the returned resultCode with ScreenTransition request codes: push-back codes finish
    // through finishWithResult, close-modal codes go to GooglePayHelper.apply, and any other code,
    // or a null activity, does nothing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode ->
                activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, it) }
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode ->
                activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
            ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK.requestCode ->
                activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK, it) }
            ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_CLOSE_MODAL.requestCode ->
                activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_CLOSE_MODAL, it) }
            ScreenTransition.MY_JCB_PAY_TO_PAY_WITH_CLOSE_MODAL.requestCode ->
                activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_PAY_WITH_CLOSE_MODAL, it) }
        }
    }

    // This scope is bound to the composition, so a pending delayed launch is cancelled if the
    // screen leaves composition before the delay ends.
    val delayedAction = rememberCoroutineScope()

    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is AuthAction.Dismiss -> keyboardController?.hide()
            is AuthAction.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(effect.analyticsState)
            is AuthAction.StartScreen -> when (effect.destination.ordinal) {
                // Ordinal 0 waits 1500 ms before starting the QR code screen, whose result comes
                // back through the shared launcher.
                0 -> activity?.let {
                    delayedAction.launch {
                        delay(1500L)
                        it.launchForResult(it.navigation.qrCodeIntent(), launcher)
                    }
                }
                // Ordinal 1 ends this activity with the release-usage code and a slide-out-right
                // transition.
                1 -> activity?.finishActivityWithResultSlideOutRight(ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_RELEASE_USAGE.requestCode)
                // Ordinal 2 opens the auth-setting screen and handles its result through the
                // launcher.
                2 -> activity?.let {
                    it.launchForResult(
                        it.navigation.settingIntent(SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING),
                        launcher
                    )
                }
                3 -> activity?.finishActivityWithResultSlideOutRight(ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode)
            }
            is AuthAction.ShowErrorDialog -> {
                // Reset is sent before the dialog opens, so the feature state is reset while the
                // dialog is on screen.
                onEvent.invoke(PasscodeIntent.Reset)
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    dismissable = false,
                    afterAction = PasscodeEventHandler(effect, onEvent) { focusRequester.requestFocus() },
                    settings = NetworkErrorDialogSettings({}, {}, actionOnTapEvent = {}, isOnLoadScreen = false),
                )
            }
            is AuthAction.ShowAuthLockedScreen -> activity?.let {
                // The result is set first, so the caller receives HOME_WITH_PUSH_BACK once
                // finishScreen ends this screen after the destination is started.
                it.setResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode)
                it.launchForResult(it.navigation.destinationIntent(effect.destination), launcher)
                it.finishScreen()
            }
        }
    }

    // Back and the top bar close button both end the activity without animation.
    BackHandler {
        activity?.finishActivityWithResultNoAnim()
    }

    EnterPasscodeContent(focusRequester) {
        activity?.finishActivityWithResultNoAnim()
    }

    // Drawn after the content, so it covers the passcode screen while the auth resource is
    // Loading.
    LoadingScreen(
        isLoading = state.dorleRixAuth == Resource.Loading
    )
}

/**
 * Draws the passcode field and scaffold and keeps focus in step with the keyboard; focusRequester
 * is shared with the caller, which also requests focus on resume and after error dialogs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EnterPasscodeContent(
    focusRequester: FocusRequester,
    onCloseTap: () -> Unit,
) {
    val (state, _, onEvent) = use(provideFeature())
    val focusManager = LocalFocusManager.current
    val animTime = integerResource(android.R.integer.config_mediumAnimTime)
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs once when the content enters composition and requests focus after the medium animation
    // time.
    LaunchedEffect(Unit) {
        delay(animTime.toLong())
        focusRequester.requestFocus()
    }
    // Focus is cleared when the content leaves composition.
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus() }
    }
    val ime = LocalWindowInsets.current.ime
    val isKeboardVisible = remember { mutableStateOf(false) }
    // Runs on every change of ime.isVisible: going from shown to hidden force-clears focus, and
    // going from hidden to shown only records the new value.
    LaunchedEffect(ime.isVisible) {
        // Drop the focus when the keyboard has just been closed
        if (isKeboardVisible.value && !ime.isVisible) {
            focusManager.clearFocus(true)
        }
        isKeboardVisible.value = ime.isVisible
    }
    // Remembered per dispatcher; input that fails isValidNumericCode is dropped, so the field
    // keeps showing the previous state.passcode.
    val passcodeChange: (String) -> Unit = remember(onEvent) {
        { newValue: String ->
            if (newValue.isValidNumericCode()) {
                onEvent.invoke(PasscodeIntent.InputPasscode(newValue))
            }
        }
    }
    passcodeField(
        state.passcode,
        focusRequester,
        passcodeChange
    )
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableOnce(interactionSource, null) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            .testTag("my_jcb_pay_passcode_auth_screen")
    ) {
        Box(
            // Pads for the navigation bar or the keyboard, whichever is larger
            modifier = Modifier.composed {
                val ime = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                val insets = remember(ime, navigationBars) {
                    derivedWindowInsetsTypeOf(ime, navigationBars)
                }
                padding(
                    rememberInsetsPaddingValues(
                        insets,
                        applyStart = true,
                        applyEnd = true,
                        applyBottom = true,
                    )
                )
            }
        ) {
            // Chooses the message by ordinal: 0 gives the error title, and 1 gives the
            // setting-screen title for destination ordinals 2 and 3 and the normal title
            // otherwise; any other ordinal throws.
            val title = when (state.inputScreenTitleState.ordinal) {
                0 -> stringResource(R.string.dorlerixPasscodeContentErrorTitle)
                1 -> when (state.destination.ordinal) {
                    2, 3 -> stringResource(R.string.dorlerixPasscodeContentTitleOnSettingScreen)
                    else -> stringResource(R.string.dorlerixPasscodeContentTitle)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            passcodeScaffold(
                topAppBar = {
                    TopAppBar(
                        modifier = Modifier
                            .height((44 + 46).dp)
                            .zIndex(1f),
                        title = stringResource(
                            R.string.dorlerixPasscodeAuthTitle
                        ),
                        titleColor = AppColors.textMain,
                        gradientColors = listOf(AppColors.cream, AppColors.cream),
                        closeIconTint = AppColors.iconMain,
                        onCloseClick = onCloseTap,
                    )
                },
                passcode = state.passcode,
                topMessage = title,
                passcodeLength = 6,
                backgroundColor = AppColors.cream,
            )
        }
    }
}
