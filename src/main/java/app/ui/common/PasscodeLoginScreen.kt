/*
 * Builds the passcode login screen: PasscodeLoginScreen gets a store from
 * LocalPasscodeLoginViewModelFactory, collects its state and effects, and owns the input, error
 * and loading flags that PasscodeInputArea reads and writes. PasscodeInputArea reacts to changes
 * in the state's passcode-input and loading values with LaunchedEffects that dispatch an auth
 * request, set the error flag, show or hide the keyboard, or go back. Keystrokes reach a hidden 1
 * dp TextField whose changes pass through throttledClick to NumericInputValidator rather than into
 * input directly, and passcodeComponent draws from that same input string. Store effects clear the
 * input, show an error dialog or navigate.
 */
package app.ui.common

import android.content.Intent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.navigation.LoadStatus
import app.navigation.navigateToScreen
import app.navigation.requestFirstShowKeyboardWithDelay
import app.ui.loginBackground
import app.ui.LinkText
import app.ui.passcodeComponent
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.throttledClick
import loadingview.LoadingScreen
import app.theme2.AppColors
import app.theme2.IconSize
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.R
import kotlinx.coroutines.flow.FlowCollector
import app.ui2.NetworkErrorDialogSettings
import passcode.login.LocalPasscodeLoginViewModelFactory
import passcode.login.PasscodeLoginEffect
import passcode.login.PasscodeLoginEvent
import passcode.login.PasscodeLoginState

/**
 * The MutableState parameters default to local state, but PasscodeLoginScreen passes its own so
 * its effect handler can clear the input.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasscodeInputArea(
    state: PasscodeLoginState,
    onEvent: (PasscodeLoginEvent) -> Unit,
    input: MutableState<String> = remember { mutableStateOf("") },
    isError: MutableState<Boolean> = remember { mutableStateOf(false) },
    isLoading: MutableState<Boolean> = remember { mutableStateOf(false) },
    onBackClick: () -> Unit = EmptyAction,
    onNavigateToLogin: () -> Unit = EmptyCallback
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val ime = LocalWindowInsets.current.ime
    val focusManager = LocalFocusManager.current
    // Holds the previous keyboard visibility so the effect below can tell a keyboard closing from
    // a screen that starts without one.
    val wasImeVisible = remember { mutableStateOf(false) }

    // 키보드가 닫히면 포커스 해제
    LaunchedEffect(ime.isVisible) {
        // Fires only on a visible-to-hidden change; on the first run the flag is still false, so
        // nothing is cleared.
        if (wasImeVisible.value && !ime.isVisible) {
            focusManager.clearFocus()
        }
        wasImeVisible.value = ime.isVisible
    }

    // 인증 상태(순서 값)에 따른 처리
    LaunchedEffect(state.passcodeInputState) {
        // Keyed on the value, so a branch runs once per change and not again for the same value;
        // ordinal 0 or anything above 3 does nothing. Ordinal 1 sends the input text as it is when
        // the effect runs.
        when (state.passcodeInputState.ordinal) {
            1 -> onEvent(PasscodeLoginEvent.RequestLoginAuth(input.value))
            2 -> isError.value = true
            3 -> isLoading.value = true
        }
    }

    // 로딩 상태(순서 값)에 따른 처리
    LaunchedEffect(state.loadingStatus) {
        when (state.loadingStatus.ordinal) {
            // Ordinal 0 passes a 300 ms delay, the ime insets, keyboard controller and focus
            // requester to requestFirstShowKeyboardWithDelay; ordinal 2 calls onBackClick, which
            // PasscodeLoginScreen maps to a Cancel event.
            0 -> requestFirstShowKeyboardWithDelay(300L, ime, keyboardController, focusRequester)
            1 -> keyboardController?.hide()
            2 -> onBackClick()
            // Clearing the flag switches the title back from the error text to the normal prompt.
            3 -> isError.value = false
        }
    }

    // The 1 dp TextField takes the keyboard input (a zero-size one throws once focused: its own
    // scroll has no viewport to bring it into); tapping anywhere on the Column refocuses it and
    // reopens the keyboard.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 화면에 보이지 않는 입력 필드
        TextField(
            value = input.value,
            onValueChange = { throttledClick(true) { NumericInputValidator(it, input, onEvent)() } },
            modifier = Modifier
                .size(1.dp)
                .focusRequester(focusRequester)
                .testTag("input_passcode"),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.None
            ),
            singleLine = true
        )

        // Filling the Box above the hidden field means a tap anywhere lands here; the insets
        // padding keeps the content above the navigation bar and keyboard.
        Column(
            modifier = InsetsPaddingModifier.apply(Modifier.fillMaxSize())
                .clickableOnce(remember { MutableInteractionSource() }, null) {
                    focusRequester.requestFocus()
                    // Focus is requested first so the keyboard opens for the hidden field; show is
                    // skipped when no controller is available.
                    keyboardController?.show()
                }
                .testTag("passcode_login_screen"),
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.height(90.dp))

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // These refs form one vertical chain around the passcode, which is centered in the
                // parent: title, a 40 dp gap, passcode, a 64 dp gap, then the link. Moving the
                // passcode moves all of them.
                val (passcodeRef, titleRef, titleSpacerRef, linkSpacerRef, linkRef) = createRefs()

                // 타이틀
                Text(
                    text = if (!isError.value) {
                        // isError is set by passcode ordinal 2 and cleared by loading ordinal 3.
                        stringResource(R.string.loginPasscodeInputText)
                    } else {
                        stringResource(R.string.loginPasscodeErrorText)
                    },
                    modifier = Modifier.constrainAs(
                        titleRef,
                        remember(titleSpacerRef) { ConstrainCenterAboveAnchor(titleSpacerRef) }
                    ),
                    textAlign = TextAlign.Center,
                    style = IconSize.SIZE_16.toTextStyle()
                )

                // The bottom sits on the passcode's top, and the title's bottom sits on this
                // spacer's top, giving the 40 dp gap.
                Spacer(
                    modifier = Modifier
                        .height(40.dp)
                        .constrainAs(
                            titleSpacerRef,
                            remember(passcodeRef) { ConstrainBottomToTopAnchor(passcodeRef) }
                        )
                )

                // wrapContentSize keeps its natural size so ConstrainCenterInParent centers it; it
                // gets input.value and a length of 4.
                passcodeComponent(
                    Modifier
                        .wrapContentSize()
                        .constrainAs(passcodeRef, ConstrainCenterInParent),
                    input.value,
                    passcodeLength = 4
                )

                Spacer(
                    modifier = Modifier
                        .height(64.dp)
                        .constrainAs(
                            linkSpacerRef,
                            remember(passcodeRef) { ConstrainTopToBottomAnchor(passcodeRef) }
                        )
                )

                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(
                            linkRef,
                            remember(linkSpacerRef) { ConstrainBelowAnchor(linkSpacerRef) }
                        )
                ) {
                    // onNavigateToLogin, as wired by PasscodeLoginScreen, opens another login
                    // activity and finishes this one.
                    LinkText(
                        text = stringResource(R.string.loginPasscodeIdPassLinkText),
                        iconRes = R.drawable.ic_arrow_right,
                        onClick = onNavigateToLogin,
                        textColor = AppColors.linkColor,
                        textStyle = IconSize.SIZE_12.textStyle(),
                        testTag = "id_password_login_link"
                    )
                }
            }
        }
    }
}

/**
 * The remembered flags live here so the effect collector and PasscodeInputArea share one instance
 * of each.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasscodeLoginScreen() {
    val activity = getActivity()
    val input = remember { mutableStateOf("") }
    val isError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }

    // The factory's current value is invoked to get the store; collectAsState makes each new state
    // recompose the screen.
    val store = LocalPasscodeLoginViewModelFactory.current()
    val storeState = store.state.collectAsState()
    val dispatch: (PasscodeLoginEvent) -> Unit = { event -> store.sendEvent(event) }
    val state = storeState.value
    val effectFlow = store.effects()

    val keyboardController = LocalSoftwareKeyboardController.current

    // Every branch that uses the activity is skipped when getActivity returns null.
    effectFlow.collectInLaunchedEffect(object : FlowCollector<PasscodeLoginEffect> {
        override suspend fun emit(value: PasscodeLoginEffect) {
            when (value) {
                // Emptying input clears both the hidden field and the passcode display.
                PasscodeLoginEffect.NoEffect -> input.value = ""
                is PasscodeLoginEffect.ShowDialog -> {
                    // The keyboard is hidden before the dialog; the dialog cannot be dismissed,
                    // and its afterAction is an ErrorEventDispatch built from dispatch and this
                    // effect.
                    keyboardController?.hide()
                    activity?.showErrorDialog(
                        value.appError,
                        value.sourceEvent,
                        dismissable = false,
                        afterAction = ErrorEventDispatch(dispatch, value),
                        settings = NetworkErrorDialogSettings.defaultSettings
                    )
                }
                is PasscodeLoginEffect.StartScreen -> activity?.navigateToScreen(value.screenType)
            }
        }
    })

    loginBackground()

    PasscodeInputArea(
        state,
        dispatch,
        input,
        isError,
        isLoading,
        { dispatch(PasscodeLoginEvent.Cancel) },
        {
            activity?.let {
                // The activity is looked up by its full class name string, so that string has to
                // match the class for the launch to work.
                it.startActivity(
                    Intent().setClassName(it, "jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity")
                )
            }
            // finish runs after startActivity, so this screen closes once the other login screen
            // has been started.
            activity?.finish()
        }
    )

    // The loading screen is shown only while loadingStatus equals LoadStatus.LOADING.
    LoadingScreen(state.loadingStatus == LoadStatus.LOADING)
}
