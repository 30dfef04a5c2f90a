/*
 * Builds the passcode setup screen in Compose. A hidden numeric text field takes keystrokes and
 * sends each change to the view model as an InputPasscode event, while two animated panels show
 * either the first entry or the confirmation entry, chosen by state.isConfirmationMode. State
 * comes from currentCydeNixViewModel through collectAsState, and one-off effects from it hide the
 * keyboard, open error dialogs, navigate or report completion. CydeNixRoute ties the screen to its
 * host activity and composes PasscodeLoadingOverlay after it. Focus is requested one medium
 * animation length after first composition and after each resume, so the keyboard opens once the
 * slide-in has run.
 */
package app.passcode

import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jp.co.jaldevik.my.R
import app.ui.CommonAppBarPadded
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import loadingview.LoadingScreen
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.throttledClick
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.auth.state.Resource
import app.ui2.NetworkErrorDialogSettings
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.navigateToScreen
import passcode.settings.CydeNixEffect
import passcode.settings.CydeNixEvent
import passcode.settings.currentCydeNixViewModel
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity

/**
 * Passes to LoadingScreen whether the view model's status is Resource.Empty, reading state from
 * currentCydeNixViewModel as CydeNixScreen does.
 */
@Composable
fun PasscodeLoadingOverlay() {
    val viewModel = currentCydeNixViewModel
    val state = viewModel.state.collectAsState().value
    
    LoadingScreen(state.status is Resource.Empty)
}

/**
 * Connects the screen to its host activity: leaving from first entry finishes the activity with
 * result code 0 and no animation, and the Completed effect ends up in onBack, which shows the
 * completed dialog.
 */
@Composable
fun CydeNixRoute() {
    val activity = getActivity()
    
    CydeNixScreen(
        onFinish = { activity?.finishActivityWithResultNoAnim(0) },
        onBack = {
            val passcodeActivity = activity as? CydeNixActivity
            if (passcodeActivity != null) {
                // The dialog is shown only when the host is CydeNixActivity; with any
                // other host nothing happens.
                passcodeActivity.showAlertDialog(
                    null, title = passcodeActivity.getString(R.string.loginSettingsCompletedDialogTitle),
                    positiveButton = passcodeActivity.getString(R.string.ok),
                )
            }
        }
    )
    // Added after the screen in the same composition, so the loading state is shown alongside the
    // passcode UI.
    PasscodeLoadingOverlay()
}

/**
 * Runs the two-step entry: in first-entry mode the typed text is state.passcode, in confirmation
 * mode it is state.confirmedPasscode, and one hidden field serves both. onFinish leaves the flow
 * from first entry, and onBack runs when the view model reports Completed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CydeNixScreen(
    onFinish: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    val viewModel = currentCydeNixViewModel
    val state = viewModel.state.collectAsState().value
    val effects = viewModel.effects()
    
    // Funnels every UI action into sendEvent; the text field, the back handler, the error dialog
    // retry and the confirmation panel all go through it.
    val onEvent = { event: CydeNixEvent -> viewModel.sendEvent(event) }

    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // config_mediumAnimTime is a platform integer in milliseconds; it sets the focus delay as well
    // as the slide and fade timings of the first panel.
    val animationDuration = integerResource(android.R.integer.config_mediumAnimTime)

    // Keyed on Unit, so it runs once when the screen enters composition; waiting one animation
    // length lets the panel finish sliding in before the field takes focus.
    LaunchedEffect(Unit) {
        delay(animationDuration.toLong())
        focusRequester.requestFocus()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val activity = getActivity()

    // Repeats the delayed focus request on every resume, because returning from another screen
    // does not rerun the LaunchedEffect above.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                scope.launch {
                    delay(animationDuration.toLong())
                    focusRequester.requestFocus()
                }
            }
            else -> Unit
        }
    }
    
    // Handles one-off effects: Loading and Completed hide the keyboard, a failed request opens the
    // network error dialog whose follow-up action sends Submit again and refocuses the field, and
    // ProcessNextScreenStep navigates by the given screen type.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is CydeNixEffect.Loading -> keyboardController?.hide()
            is CydeNixEffect.Completed -> {
                keyboardController?.hide()
                // onBack is the completion handler here; in CydeNixRoute it shows the completed
                // dialog.
                onBack()
            }
            is CydeNixEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = {
                    onEvent(CydeNixEvent.Submit)
                    focusRequester.requestFocus()
                },
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
            is CydeNixEffect.ProcessNextScreenStep -> activity?.navigateToScreen(effect.loginScreenType)
            is CydeNixEvent.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(null)
        }
    }
    
    // Clears focus when the screen leaves composition, so the hidden field does not keep the
    // keyboard attached.
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus() }
    }

    val ime = LocalWindowInsets.current.ime
    // Holds the last seen keyboard visibility, so only a change from visible to hidden clears
    // focus; the first run, with nothing previously visible, does nothing.
    var isImeVisible by remember { mutableStateOf(false) }
    // Drop the focus once the keyboard has been closed
    LaunchedEffect(ime.isVisible) {
        if (isImeVisible && !ime.isVisible) {
            // Passing true forces the clear even if the focused field would otherwise keep its
            // focus.
            focusManager.clearFocus(true)
        }
        isImeVisible = ime.isVisible
    }

    // In confirmation mode back sends Reset and returns to first entry instead of leaving; only in
    // first-entry mode does back call onFinish.
    BackHandler {
        if (!state.isConfirmationMode) {
            onFinish()
        } else {
            onEvent(CydeNixEvent.Reset)
        }
    }
    
    // Any tap on the screen refocuses the hidden field and shows the keyboard, since the field
    // itself cannot be tapped; indication is null, so no ripple appears.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            .testTag("login_settings_passcode_auth_screen")
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The field's value follows the mode, so switching to confirmation swaps in
            // confirmedPasscode without a second field. Each change is wrapped in throttledClick
            // before being sent as InputPasscode, and the handler is remembered keyed on onEvent.
            val text = if (!state.isConfirmationMode) state.passcode else state.confirmedPasscode
            // Invisible text field that receives the keyboard input (1 dp: a zero-size one throws
            // once focused, its own scroll having no viewport to bring it into)
            TextField(
                value = text,
                onValueChange = remember<(String) -> Unit>(onEvent) {
                    { throttledClick(true) { onEvent(CydeNixEvent.InputPasscode(it)) } }
                },
                modifier = Modifier
                    .size(1.dp)
                    .focusRequester(focusRequester)
                    .testTag("login_settings_passcode_auth_hiding_text_field"),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.None,
                ),
            )
        }
        
        // The first-entry panel slides in from one full width to the left and fades out after one
        // animation length; because alpha drops to 0 as soon as isConfirmationMode turns true,
        // that delayed fade is never seen.
        AnimatedVisibility(
            visible = !state.isConfirmationMode,
            modifier = Modifier
                .composed {
                    // Pads by the combined keyboard and navigation bar insets, so the panel sits
                    // above whichever of the two takes more room at each side.
                    val windowIme = LocalWindowInsets.current.ime
                    val navigationBars = LocalWindowInsets.current.navigationBars
                    // Keyed on both inset objects, so the combined type is rebuilt only when
                    // either of them changes.
                    val insets = remember(windowIme, navigationBars) {
                        derivedWindowInsetsTypeOf(windowIme, navigationBars)
                    }
                    padding(
                        rememberInsetsPaddingValues(
                            insets = insets,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true,
                        )
                    )
                }
                .alpha(if (!state.isConfirmationMode) 1.0f else 0.0f),
            enter = slideInHorizontally(
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
                initialOffsetX = { -it },
            ),
            exit = fadeOut(animationSpec = tween(delayMillis = animationDuration)),
        ) {
            // Sets the window to resize rather than pan when the keyboard opens, again on each
            // resume, so the inset padding above decides where the panel sits.
            LifecycleEventEffect { _, lifecycleEvent ->
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
            // A retry gets its own prompt. Otherwise the prompt is filled with a biometrics
            // pre-message, or with no pre-message when biometric login is off, followed by
            // state.passcodeLength.
            val message = if (state.isRetry) {
                stringResource(R.string.settingsLoginPasscodeRetryInputText)
            } else {
                stringResource(
                    R.string.settingsLoginPasscodeInputText,
                    if (state.isLoginBioEnabled) {
                        stringResource(
                            R.string.settingsLoginPasscodeBiometricsPreMessage,
                            stringResource(R.string.loginBiometrics)
                        )
                    } else {
                        ""
                    },
                    state.passcodeLength,
                )
            }
            // This panel's app bar back button leaves the flow through onFinish, as system back
            // does in first-entry mode.
            PasscodeInputPanel(
                title = state.passcode,
                message = message,
                onClick = onFinish,
            )
        }
        
        // The confirmation panel mirrors the first one, but initialOffsetX = { it } starts it one
        // full width to the right, and it has no alpha override.
        AnimatedVisibility(
            visible = state.isConfirmationMode,
            modifier = Modifier
                .composed {
                    val windowIme = LocalWindowInsets.current.ime
                    val navigationBars = LocalWindowInsets.current.navigationBars
                    val insets = remember(windowIme, navigationBars) {
                        derivedWindowInsetsTypeOf(windowIme, navigationBars)
                    }
                    padding(
                        rememberInsetsPaddingValues(
                            insets = insets,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true,
                        )
                    )
                },
            enter = slideInHorizontally(
                animationSpec = tween(
                    durationMillis = integerResource(android.R.integer.config_mediumAnimTime),
                    easing = LinearEasing
                ),
                initialOffsetX = { it },
            ),
            exit = fadeOut(
                animationSpec = tween(delayMillis = integerResource(android.R.integer.config_mediumAnimTime))
            ),
        ) {
            // The same resize-mode reset as in the first-entry panel, since either panel may be
            // showing when the screen resumes.
            LifecycleEventEffect { _, lifecycleEvent ->
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
            // Its app bar back button sends Reset, matching system back in confirmation mode.
            PasscodeInputPanel(
                title = state.confirmedPasscode,
                message = stringResource(R.string.settingsLoginPasscodeReInputText),
                onClick = remember(onEvent) { { onEvent(CydeNixEvent.Reset) } },
            )
        }
    }
}

/**
 * Draws a fixed header bar over a scrolling column that holds the title text above the message,
 * both centred by linking their start and end to the parent.
 */
@Composable
fun PasscodeInputPanel(
    title: String,
    message: String,
    onClick: () -> Unit = {},
) {
    // The 90 dp header height (44 + 46) is shared by the app bar and the spacer, so changing it
    // moves both together.
    val headerHeight = 44.dp + 46.dp
    // The top bar is kept above the column, so the spacer is what keeps the text
    // clear of the bar.
    Box {
        // onBackClick receives the panel's onClick, so the bar's back button is how each panel's
        // callback is reached.
        CommonAppBarPadded(
            modifier = Modifier.height(headerHeight).zIndex(1f),
            barBackground = AppColors.rose,
            title = stringResource(R.string.settingsLoginPasscodeTitle),
            contentColor = AppColors.sand,
            showBackButton = true,
            onBackClick = onClick,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.slate)
                .verticalScroll(rememberScrollState())
        ) {
            // Keeps the content below the header
            Spacer(modifier = Modifier.height(headerHeight))
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
            ) {
                // The message is linked to the bottom of the title, so a taller title pushes the
                // message down.
                val (titleRef, messageRef) = createRefs()
                Text(
                    text = title,
                    modifier = Modifier.constrainAs(titleRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
                Text(
                    text = message,
                    modifier = Modifier.constrainAs(messageRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                )
            }
        }
    }
}
