/*
 * Shows a three-step passcode flow (current passcode, new passcode, confirmation) driven by a
 * store that supplies state, a dispatch function and a flow of Event effects. A single hidden
 * TextField takes all input and sends the whole typed text to the store as InputPasscode. The
 * state predicates isCurrentPasscodeInvalid, isNewPasscodeInvalid and isNewPasscodeValid, checked
 * in that order, decide both which step is visible and which passcode the field mirrors. Effects
 * from the store become keyboard actions, dialogs, analytics and activity navigation. Both system
 * back and the app bar back button go through navigateBack, whose action depends on the current
 * step.
 */
package app.cardinfo.passcode3

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.lifecycle.Lifecycle
import app.auth.state.Resource
import cardinfo.passcode.change.Event
import cardinfo.passcode.change.Intent2
import cardinfo.passcode.change.State
import cardinfo.passcode.change.currentStore
import app.model.ScreenId
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.startActivityWithFade
import app.theme2.AppColors
import app.ui.TopAppBar
import app.ui.LifecycleEventEffect
import app.ui.passcodeScaffold
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.throttledClick
import app.ui.getActivity
import app.ui.LoadingIndicator
import app.ui.use
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.ChangeCardInfoPasscodeActivity
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ErrorType
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.PasscodeField
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.ResetPolicy
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.CardInfoCydeNixMenuActivity
import jp.co.jaldevik.my.ui.cardinfo.top.CardInfoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Wires the store to the UI. It computes the title, sets up focus and keyboard handling, turns
 * effects into actions and draws the step content with a loading overlay.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChangeCardInfoPasscodeScreen() {
    val activity = getActivity()
    val store = currentStore()
    // use(store) is destructured into the current State, a dispatch function taking Intent2
    // values, and the effect flow collected further down.
    val (state, dispatch, effects) = use(store)
    // The title is for changing the passcode when the current passcode must be entered first;
    // otherwise the other title is used.
    val titleId = if (state.needsCurrentPasscode) {
        stringResource(R.string.cardInfoPasscodeChangingTitle)
    } else {
        stringResource(R.string.cardInfoCydeNixTitle)
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // This is the platform's medium animation time in milliseconds. It is used as the delay before
    // requesting focus and as the duration of the step slide and fade, so focus is requested once
    // a step has animated in.
    val targetAlpha = integerResource(android.R.integer.config_mediumAnimTime)
    val ime = LocalWindowInsets.current.ime
    // Holds the previous IME visibility so the effect below can tell a visible-to-hidden change
    // apart from a keyboard that was never shown.
    var wasImeVisible by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Defaults to false when the extra is missing or there is no activity. When true, the
    // current-passcode step hides its back button, because !fromOtpAuth is passed as
    // showBackButton.
    val fromOtpAuth = activity?.intent?.getBooleanExtra("FROM_OTP_AUTH", false) ?: false

    val navigateToCardInfo: () -> Unit = {
        activity?.startActivityWithFade(Intent(activity, CardInfoActivity::class.java))
    }
    // What back does depends on the step. On the current-passcode step it finishes the activity
    // with result 0 and the launching intent. On the new-passcode step it resets everything only
    // when needsCurrentPasscode is true, and otherwise does nothing. On the confirmation step it
    // resets just the new passcode, passing the current newPasscodeDisplayReason along.
    val navigateBack: () -> Unit = {
        if (state.isCurrentPasscodeInvalid()) {
            if (activity != null) {
                activity.setResult(0, activity.intent)
                activity.finishActivityWithResultNoAnim()
            }
        } else if (state.isNewPasscodeInvalid()) {
            if (state.needsCurrentPasscode) {
                dispatch(Intent2.ResetPasscode(ResetPolicy.RESET_ALL))
            }
        } else if (state.isNewPasscodeValid()) {
            dispatch(Intent2.ResetPasscode(ResetPolicy.RESET_NEW_PASSCODE, state.newPasscodeDisplayReason))
        }
    }

    // The parameter shadows the outer activity. Callers pass the result of a safe cast, so when
    // the activity is not a ChangeCardInfoPasscodeActivity, nothing is shown.
    val showConfirmationDialog: (ChangeCardInfoPasscodeActivity?) -> Unit = { activity ->
        if (activity != null) {
            val title = activity.getString(R.string.changeCardInfoPasscodeConfirmTitle)
            val message = activity.getString(R.string.changeCardInfoPasscodeConfirmText)
            val positive = activity.getString(R.string.yes)
            val negative = activity.getString(R.string.no)
            activity.showInformationDialog(
                title,
                message,
                positive,
                negative,
                { dispatch(Intent2.Resume) },
                { navigateToCardInfo() }
            )
        }
    }

    // Runs on every resume, including a return from another activity. It waits the animation time
    // and then focuses the hidden field again.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                coroutineScope.launch {
                    delay(targetAlpha.toLong())
                    focusRequester.requestFocus()
                }
            }
            else -> Unit
        }
    }

    // Drop the focus once the keyboard has been closed
    LaunchedEffect(ime.isVisible) {
        // The check uses the value stored on the previous run. On the first run wasImeVisible is
        // false, so a keyboard that starts hidden does not clear focus.
        if (wasImeVisible && !ime.isVisible) {
            focusManager.clearFocus(true)
        }

        // Updated only after the comparison, so the next change is compared against this run's
        // visibility.
        wasImeVisible = ime.isVisible
    }
    // A one-time focus request after the screen first enters composition, delayed by the same
    // animation time as the resume handler.
    LaunchedEffect(Unit) {
        delay(targetAlpha.toLong())
        focusRequester.requestFocus()
    }
    // Each Event from the store is mapped to a UI action for as long as this composition is
    // active. Events not listed are ignored.
    effects.collectInLaunchedEffect(
        object : FlowCollector<Event> {
            override suspend fun emit(value: Event) {
                val effect = value
                when (effect) {
                    is Event.Dismiss -> keyboardController?.hide()

                    is Event.Submit -> {
                        // Focuses the hidden field and shows the keyboard so input can continue.
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }

                    is Event.ExitScreen -> {
                        val resultCode = effect.resultCode
                        // A result code of -1 always goes to card info. Any other code goes to
                        // card info or to the settings menu, depending on which screen the setting
                        // was entered from (read from the store: this collector outlives the
                        // composition it was made in).
                        if (resultCode == -1) {
                            activity?.startActivityWithFade(
                                Intent(
                                    activity,
                                    CardInfoActivity::class.java
                                )
                            )
                        } else if (store.state.value.fromScreen == ScreenId.CARD_INFO_INQUIRY) {
                            activity?.startActivityWithFade(
                                Intent(
                                    activity,
                                    CardInfoActivity::class.java
                                )
                            )
                        } else {
                            activity?.startActivityWithFade(
                                Intent(
                                    activity,
                                    CardInfoCydeNixMenuActivity::class.java
                                )
                            )
                        }
                    }

                    is Event.Cancel -> {
                        // Shows the confirmation dialog, but only when the hosting activity is a
                        // ChangeCardInfoPasscodeActivity.
                        showConfirmationDialog(activity as? ChangeCardInfoPasscodeActivity)
                    }

                    is Event.Retry -> {
                        // Hides the keyboard first. Biometrics availability is read from the
                        // store's live state, not from the state captured in this composition.
                        // With biometrics the confirmation dialog is shown; without them, a
                        // one-button dialog is shown whose OK opens card info. Nothing appears if
                        // the cast fails.
                        val passcodeActivity = activity as? ChangeCardInfoPasscodeActivity
                        keyboardController?.hide()
                        if (store.state.value.canUseBiometrics) {
                            showConfirmationDialog(passcodeActivity)
                        } else if (passcodeActivity != null) {
                            passcodeActivity.showInformationDialog(
                                passcodeActivity.getString(R.string.changeCardInfoPasscodeConfirmTitle),
                                null,
                                passcodeActivity.getString(R.string.ok),
                                null,
                                { navigateToCardInfo() },
                                null
                            )
                        }
                    }

                    is Event.ShowErrorDialog -> {
                        // Closing the dialog hands the intent that failed back to the store.
                        activity?.let {
                            // Every NetworkErrorDialogSettings callback is empty and
                            // isOnLoadScreen is false, so the only reaction to the dialog is the
                            // afterAction dispatch.
                            it.showErrorDialog(
                                effect.appError,
                                effect.sourceEvent,
                                afterAction = { dispatch(Intent2.ErrorDialogButtonTapped(effect.appError, effect.sourceEvent)) },
                                settings = NetworkErrorDialogSettings(
                                    actionOnLoadScreen = {},
                                    actionCancel = {},
                                    actionOnTapEvent = {},
                                    isOnLoadScreen = false
                                )
                            )
                        }
                    }

                    is Event.SendAnalyticsAndOperation -> activity?.trackAnalyticsState(effect.analyticsState)

                    else -> Unit
                }
            }
        }
    )
    // System back uses the same navigateBack as the app bar back button, so both follow the same
    // step-dependent rules.
    BackHandler { navigateBack() }

    // A tap anywhere on the screen focuses the hidden field again and shows the keyboard.
    // indication = null means the tap draws no visual feedback.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            .testTag("change_card_info_passcode_screen")
    ) {
        PasscodeContent(state, dispatch, focusRequester, targetAlpha, titleId, !fromOtpAuth, navigateBack)
    }
    // Shown while the card info setting is loading.
    LoadingIndicator(isLoading = state.cardInfoSetting is Resource.Loading)
}

/**
 * Holds the one hidden input that all three steps share. Which step it serves is decided only by
 * the state predicates.
 */
@Composable
fun PasscodeTextField(
    state: State, focusRequester: FocusRequester, onPasscodeChange: (String) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The predicates are checked in the same order as the visible steps, and the first true
        // one wins. For example, if the current passcode is no longer invalid but the new one is,
        // the field shows newPasscode. When none is true, the field is empty. The field below is
        // 1dp and uses a NumberPassword keyboard with no IME action, and every change goes through
        // throttledClick(false, 100L).
        val value = if (state.isCurrentPasscodeInvalid()) {
            state.currentPasscode
        } else if (state.isNewPasscodeInvalid()) {
            state.newPasscode
        } else if (state.isNewPasscodeValid()) {
            state.confirmPasscode
        } else {
            ""
        }
        // Invisible field that receives the typed digits
        TextField(
            value = value,
            onValueChange = { passcode ->
                throttledClick(false, 100L) { onPasscodeChange(passcode) }
            },
            modifier = Modifier
                .size(1.dp)
                .focusRequester(focusRequester)
                .testTag("change_card_info_passcode_hiding_text_field"),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.None
            )
        )
    }
}

/**
 * Draws one AnimatedVisibility per step, made visible by the same predicates the field uses. Each
 * step slides in over animationDuration, and its exit fade waits animationDuration before
 * starting. While composed, each block dispatches ShowAnyPasscodeScreen with its own field on
 * resume. slideInHorizontally passes the full width to initialOffsetX: for a 1080px width,
 * NegateIntFunction starts the current-passcode step at -1080 (off the left edge) and
 * IdentityIntFunction starts the confirmation step at 1080 (off the right edge).
 */
@Composable
fun PasscodeContent(
    state: State,
    dispatch: (Intent2) -> Unit,
    focusRequester: FocusRequester,
    animationDuration: Int,
    titleId: String,
    showBackButton: Boolean,
    navigateBack: () -> Unit,
) {
    // Passed to every step as topSpacerHeight. It equals ActionButton's 44dp + 46dp height.
    val bottomPadding = 90.dp
    // onValueChange delivers the whole field text, so InputPasscode carries the full passcode
    // typed so far rather than a single digit.
    PasscodeTextField(state, focusRequester) { dispatch(Intent2.InputPasscode(it)) }

    // Current passcode step
    AnimatedVisibility(
        visible = state.isCurrentPasscodeInvalid(),
        modifier = Modifier
            .composed(factory = ThemedBackgroundModifier)
            .alpha(if (state.isCurrentPasscodeInvalid()) 1.0f else 0.0f),
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            initialOffsetX = NegateIntFunction
        ),
        exit = fadeOut(animationSpec = tween(delayMillis = animationDuration))
    ) {
        // Each step reports itself to the store when it is resumed.
        LifecycleEventEffect { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) dispatch(Intent2.ShowAnyPasscodeScreen(PasscodeField.CurrentPasscode))
        }
        // On this step the back button follows showBackButton, so it is hidden when the screen was
        // opened with FROM_OTP_AUTH. The scaffold shows 6 digits.
        passcodeScaffold(
            topAppBar = { ActionButton(titleId, showBackButton, navigateBack) },
            passcode = state.currentPasscode,
            topMessage = stringResource(R.string.settingsCurrentPasscodeLeadMessage),
            passcodeLength = 6,
            topSpacerHeight = bottomPadding,
            backgroundColor = AppColors.background
        )
    }

    // New passcode step
    AnimatedVisibility(
        visible = state.isNewPasscodeInvalid(),
        modifier = Modifier
            .composed(factory = ThemedBackgroundModifierB)
            .alpha(if (state.isNewPasscodeInvalid()) 1.0f else 0.0f),
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            initialOffsetX = { if (state.isNavigateBack) -it else it }
        ),
        exit = fadeOut(animationSpec = tween(delayMillis = animationDuration))
    ) {
        LifecycleEventEffect { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) dispatch(Intent2.ShowAnyPasscodeScreen(PasscodeField.NewPasscode))
        }
        // Here the back button is shown only when needsCurrentPasscode is true. This matches
        // navigateBack, which does nothing on this step otherwise. The slide comes from the left
        // when state.isNavigateBack is set and from the right otherwise.
        passcodeScaffold(
            topAppBar = { ActionButton(titleId, state.needsCurrentPasscode, navigateBack) },
            passcode = state.newPasscode,
            topMessage = when (state.newPasscodeDisplayReason) {
                // The when is an expression, so it must be exhaustive; NONE and PASSCODE_MISMATCH
                // cover every ErrorType. NONE fills the input text with either the changing or the
                // setting phrase, depending on needsCurrentPasscode.
                ErrorType.NONE -> stringResource(
                    R.string.changeCardInfoPasscodeInputText,
                    if (state.needsCurrentPasscode) {
                        stringResource(R.string.changeCardInfoPasscodeInputForChangingText)
                    } else {
                        stringResource(R.string.changeCardInfoPasscodeInputForSettingText)
                    }
                )
                ErrorType.PASSCODE_MISMATCH -> stringResource(R.string.changeCardInfoPasscodeRetryInputText)
            },
            bottomMessage = stringResource(R.string.changeCardInfoPasscodeNoteText),
            passcodeLength = 6,
            topSpacerHeight = bottomPadding,
            backgroundColor = AppColors.background
        )
    }

    // Passcode confirmation step
    AnimatedVisibility(
        visible = state.isNewPasscodeValid(),
        modifier = Modifier.composed(factory = ThemedBackgroundModifierC),
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            initialOffsetX = IdentityIntFunction
        ),
        exit = fadeOut(animationSpec = tween(delayMillis = animationDuration))
    ) {
        LifecycleEventEffect { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) dispatch(Intent2.ShowAnyPasscodeScreen(PasscodeField.Confirmation))
        }
        // enabled keeps its default of true, so the confirmation step always shows a back button.
        // Unlike the new-passcode step, it has no bottomMessage.
        passcodeScaffold(
            topAppBar = { ActionButton(titleId, onClick = navigateBack) },
            passcode = state.confirmPasscode,
            topMessage = stringResource(R.string.changeCardInfoPasscodeReInputText),
            passcodeLength = 6,
            topSpacerHeight = bottomPadding,
            backgroundColor = AppColors.background
        )
    }
}

/**
 * Wraps TopAppBar. enabled only controls whether the back button is shown; onClick is wired to
 * back taps.
 */
@Composable
fun ActionButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // 44dp + 46dp = 90dp. The gradient below repeats one color, so the header background is a flat
    // fill.
    val height = 44.dp + 46.dp
    TopAppBar(
        modifier = Modifier.height(height),
        title = text,
        titleColor = AppColors.headerTitle,
        gradientColors = listOf(AppColors.headerBackground, AppColors.headerBackground),
        showBackButton = enabled,
        showCloseButton = false,
        onBackClick = onClick
    )
}
