/*
 * Collects a passcode through a hidden one-dp text field and reports the result back to the
 * activity that started this screen. The top composable gets the view model from a composition
 * local, collects its state, and turns each keystroke into an InputPasscode event. It also handles
 * the view model's one-off effects: Success finishes the activity with RESULT_OK, Error resets and
 * shows a dialog, and HideKeyboard hides the keyboard. Focus is requested after the medium
 * animation delay on first composition and on every resume. PasscodeContent stacks the invisible
 * field under a scaffold that shows the title bar and the passcode at a display length of 6.
 */
package app.cardinfo.passcode

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import app.common.DialogOptions
import app.common.showErrorDialog
import app.data.ApiState
import app.navigation.finishActivityWithResultSlideOutRight
import app.theme2.AppColors
import app.ui.TopAppBar
import app.ui.LifecycleEventEffect
import app.ui.passcodeScaffold
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.throttledClick
import loadingview.LoadingScreen
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cardinfo.passcode.PasscodeEvent
import ui.core.LocalPasscodeViewModel
import app.cardinfo.passcode.PasscodeScreenContent
import ui.core.PasscodeState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InputCardInfoPasscodePasscodeScreen() {
    val activity = getActivity()
    val viewModel = LocalPasscodeViewModel.current()
    val state by viewModel.state.collectAsState()
    // Wraps sendEvent so the child composables get a plain callback instead of the view model.
    val dispatch: (PasscodeEvent) -> Unit = { event -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // A platform duration in milliseconds, used here as the wait before every focus request.
    val time = integerResource(android.R.integer.config_mediumAnimTime)
    val ime = LocalWindowInsets.current.ime
    // Holds the keyboard visibility from the effect's previous run, so focus is cleared only on a
    // visible-to-hidden change. For example, false then true stores true, and true then false
    // clears focus and stores false.
    val lockLostIs = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Drop the focus once the keyboard has been closed
    LaunchedEffect(ime.isVisible) {
        if (lockLostIs.value && !ime.isVisible)
            focusManager.clearFocus(force = true)
        lockLostIs.value = ime.isVisible
    }
    // Keyed on Unit, so it runs once when the screen enters composition: it waits, then focuses
    // the hidden field.
    LaunchedEffect(Unit) {
        delay(time.toLong())
        focusRequester.requestFocus()
    }
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // On each resume, including a return from another activity, the field is focused again
            // and the keyboard is shown only when the IME is not already visible. A null
            // controller shows nothing.
            Lifecycle.Event.ON_RESUME -> {
                coroutineScope.launch {
                    delay(time.toLong())
                    focusRequester.requestFocus()
                    if (!ime.isVisible) keyboardController?.show()
                }
            }
            else -> Unit
        }
    }

    effectFlow.collectInLaunchedEffect { eff ->
        when (eff) {
            is PasscodeScreenContent.HideKeyboard -> {
                keyboardController?.hide()
            }
            is PasscodeScreenContent.Success -> {
                // The caller receives eff.cardInfo under this extra key together with RESULT_OK,
                // then the activity closes.
                val intent = Intent().putExtra("CARD_INFO_CONFIRM_AUTHENTICATED", eff.cardInfo)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finishActivityWithResultSlideOutRight()
            }
            is PasscodeScreenContent.Error -> {
                // Reset is sent before the dialog opens. The positive button refocuses the field
                // so typing can start again.
                dispatch(PasscodeEvent.Reset)
                activity?.showErrorDialog(
                    eff.title,
                    eff.message,
                    onPositiveClick = { focusRequester.requestFocus() },
                    options = DialogOptions({}, {}, null, {}, false),
                )
            }
        }
    }

    // A full-screen tap target with no indication; a tap anywhere it receives refocuses the hidden
    // field.
    Box(
        modifier = Modifier
            .testTag("card_passcode_input_screen")
            .fillMaxSize()
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = null,
            ) { focusRequester.requestFocus() },
    ) {
        PasscodeContent(
            state = state,
            onEvent = dispatch,
            focusRequester = focusRequester,
            onClose = { activity?.finishActivityWithResultSlideOutRight() },
            keyboardController = keyboardController,
        )
    }
    // Drawn after the Box, so it lies on top of the screen, and shown only while apiState is
    // Loading.
    LoadingScreen(state.apiState is ApiState.Loading)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PasscodeContent(
    state: PasscodeState,
    onEvent: (PasscodeEvent) -> Unit,
    focusRequester: FocusRequester,
    onClose: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
) {
    // A fixed bar height of 90dp, applied through the modifier passed to TopAppBar below.
    val topBarHeight = 44.dp + 46.dp

    // Remembered on onEvent, so the lambda is rebuilt only when that callback changes. Each raw
    // string becomes one InputPasscode event.
    val onPasscodeChange: (String) -> Unit = remember(onEvent) {
        { onEvent(PasscodeEvent.InputPasscode(it)) }
    }
    // Composed first, so the Box below sits above the centered 1dp field in the same parent.
    InputPasscodeScreen(
        state = state,
        focusRequester = focusRequester,
        onPasscodeChange = onPasscodeChange,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Keeps the content above the navigation bar and the keyboard
            .composed {
                val ime = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                // Merges the keyboard and navigation bar insets. Padding is applied to start, end
                // and bottom but not to the top.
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
            .clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = null,
            ) {
                // Unlike the outer tap target, this one also asks the keyboard to show, because
                // focus alone may not bring it back after it was dismissed.
                focusRequester.requestFocus()
                keyboardController?.show()
            },
    ) {
        // Gets the same state.passcode that the hidden field holds, so the shown passcode matches
        // what the view model stored.
        passcodeScaffold(
            topAppBar = {
                TopAppBar(
                    Modifier
                        .height(topBarHeight)
                        .zIndex(1f),
                    stringResource(R.string.cardInfoInputPasscode),
                    AppColors.titleText,
                    listOf(AppColors.background, AppColors.background),
                    closeIconTint = AppColors.NavigationIcon,
                    onCloseClick = onClose,
                )
            },
            passcode = state.passcode,
            topMessage = stringResource(R.string.cardInfoPasscodeInputText),
            passcodeLength = 6,
            backgroundColor = AppColors.background,
        )
    }
}


/**
 * A controlled field: value always comes from state.passcode, so typed text appears only after the
 * view model has updated the state.
 */
@Composable
internal fun InputPasscodeScreen(
    state: PasscodeState,
    focusRequester: FocusRequester,
    onPasscodeChange: (String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Every keystroke goes through throttledClick, so changes that arrive in quick succession
        // may be limited before they reach the store.
        val onValueChange: (String) -> Unit = remember(onPasscodeChange) {
            { passcode -> throttledClick(true) { onPasscodeChange(passcode) } }
        }
        // 1dp text field that only receives the keyboard input (a zero-size focused field throws in Compose 1.7)
        TextField(
            value = state.passcode,
            onValueChange = onValueChange,
            modifier = Modifier
                .testTag("input_passcode_hiding_text_field")
                .size(1.dp)
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.None,
            ),
        )
    }
}
