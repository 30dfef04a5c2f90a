/*
 * Renders a six-box one-time-password entry screen driven by a state processor. The processor's
 * state flow becomes `mviState`, and user actions go back to it as `TwoFactorOTPInputEvent` values
 * through `dispatch`. One-off `TwoFactorOTPInputEffect` values are collected to hide the keyboard,
 * move focus, navigate or open dialogs. Focus is held by six `FocusRequester` objects, and several
 * paths move it to the box whose index equals the current password length, skipping that while a
 * dialog is showing or the screen is loading. Each error dialog first dispatches `ResetInputOTP`
 * and only then opens.
 */
package app.otp.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import androidx.lifecycle.Lifecycle
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.login.otp.input.TwoFactorOTPInputActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import composable.OTPInputContent
import loadingview.LoadingScreen
import app.ui.ErrorScreen
import app.auth.state.Resource
import app.auth.state.IssuanceStatusState
import app.auth.state.VerificationStatus
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.navigateToScreen
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import app.cardinfo.passcode3.DispatchClickListener
import app.cardinfo.otp.CardInfoOtpListener
import otpinput2.TwoFactorOTPInputEffect
import otpinput2.TwoFactorOTPInputEvent
import otpinput2.currentOtpInputStateProcessor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TwoFactorOTPInputScreen() {

    // May be null; every later use goes through `?.`, so navigation, dialogs and finishing are
    // silently skipped without an activity.
    val activity = getActivity()

    val processor = currentOtpInputStateProcessor()
    // `collectAsState` recomposes this function on each new state, and `mviState` below is the
    // snapshot for that composition.
    val stateHolder = processor.state.collectAsState()

    // Dialog listeners and content callbacks all receive this lambda, so every user action funnels
    // into `processor.sendEvent`.
    val dispatch: (TwoFactorOTPInputEvent) -> Unit = { event ->
        processor.sendEvent(event)
    }

    val mviState = stateHolder.value

    val effectCollector = processor.effects()

    val keyboard = LocalSoftwareKeyboardController.current

    val imeInsets = LocalWindowInsets.current.ime

    // `remember` keeps the same six requesters across recompositions, so the ones attached inside
    // `OTPInputContent` stay valid; the count matches `length = 6` and the `>= 6` / `< 6` guards.
    val focusRequesters = remember {
        ArrayList<FocusRequester>().apply {
            repeat(6) { add(FocusRequester()) }
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // Focuses the box at `otpIndex`. For example, with "123" entered, index 3 focuses the fourth
    // box, while index 6 returns at once because the list holds only indices 0 to 5.
    suspend fun onKeyboardShow(otpIndex: Int, shouldDelay: Boolean) {
        if (otpIndex >= 6) return
        if (shouldDelay) delay(500)

        // A null activity or a null dialog counts as not showing, so focus is still requested.
        val dialogShowing =
            activity?.dialog?.isShowing ?: false

        // Reads the `mviState` captured by the composition that defined this function, not a value
        // fetched after the delay.
        if (!dialogShowing && !mviState.isLoading) {
            focusRequesters[otpIndex].requestFocus()
        }
    }

    // Of all results, only the `LOGIN_ADD_AUTH_TO_OTP_FAILURE` request code closes this activity;
    // any other result code is ignored.
    val startLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode ==
            ScreenTransition.LOGIN_ADD_AUTH_TO_OTP_FAILURE.requestCode
        ) {
            activity?.finishActivityWithResultSlideOutRightDefault()
        }
    }

    /* ===== ON_START 処理 ===== */
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // On each `ON_START`, focus returns to the next empty box after the 500 ms delay,
            // unless the screen is still initializing or showing an error.
            Lifecycle.Event.ON_START -> {
                if (!mviState.isInitializing && !mviState.hasError) {
                    coroutineScope.launch {
                        onKeyboardShow(mviState.oneTimePassword.length, true)
                    }
                }
            }
            else -> Unit
        }
    }

    /* ===== oneTimePassword 変更時 ===== */
    LaunchedEffect(mviState.oneTimePassword) {
        // Keyed on the password string, so this reruns only when the entered digits change, not on
        // other state changes.
        val dialogShowing =
            activity?.dialog?.isShowing ?: false

        if (!mviState.isInitializing && !mviState.shouldExitScreen) {
            // The length check stops a complete code such as "123456" (length 6) from indexing
            // past the last requester, so no box takes focus once all six are filled.
            if (!dialogShowing && mviState.oneTimePassword.length < 6) {
                focusRequesters[mviState.oneTimePassword.length].requestFocus()
            }
        }
    }

    /* ===== 状態変化 / キーボード表示時のキーボード制御 ===== */
    LaunchedEffect(mviState) {
        // Hides the keyboard on every state change except one case: both `issuanceStatus` and
        // `authStatus` are `Failure` and nothing is loading, where the keyboard is left as it is.
        if (!(mviState.issuanceStatus is Resource.Failure &&
                    mviState.authStatus is Resource.Failure &&
                    !mviState.isLoading)
        ) {
            keyboard?.hide()
        }
    }

    // Reruns whenever the IME appears or disappears; while `hasError` is set, the keyboard is
    // hidden again each time it opens.
    LaunchedEffect(imeInsets.isVisible) {
        if (mviState.hasError) {
            keyboard?.hide()
        }
    }

    /* ===== Effect 処理 ===== */
    effectCollector.collectInLaunchedEffect { effect ->
        when (effect) {

            is TwoFactorOTPInputEffect.Idle -> keyboard?.hide()

            is TwoFactorOTPInputEffect.FocusAndShowKeyboard -> {
                // The effect chooses the box and whether to wait 500 ms; the dialog and loading
                // guards in `onKeyboardShow` still apply.
                onKeyboardShow(effect.index, effect.shouldDelay)
            }

            is TwoFactorOTPInputEffect.StartNextScreen -> {
                activity?.navigateToScreen(effect.screenType)
            }

            is TwoFactorOTPInputEffect.ShowErrorDialog -> {
                // If the activity is not a `TwoFactorOTPInputActivity`, `act` is null and the
                // specific dialogs below are skipped, although `ResetInputOTP` is still
                // dispatched.
                val act = activity as? TwoFactorOTPInputActivity
                val error = effect.appError

                // Lock, limit and auth-lock errors reset the input with true and route the OK
                // button through CardInfoOtpListener; verify failures and VerificationStatus.Other reset
                // with false and only dismiss the dialog.
                if (error is IssuanceStatusState.OTPAuthLock) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(true))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpLockErrorTitle),
                        message = act.getString(R.string.identityOtpLockErrorMessage),
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = CardInfoOtpListener(activity, 4)
                    )
                } else if (error is IssuanceStatusState.IssuanceLimitReached) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(true))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpLimitedErrorTitle),
                        message = act.getString(R.string.identityOtpLimitedErrorMessage),
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = CardInfoOtpListener(activity, 5)
                    )
                } else if (error is IssuanceStatusState.TotalIssuanceLimitExceeded) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(true))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpTotalIssuanceLimitExceededErrorTitle),
                        message = act.getString(R.string.identityOtpTotalIssuanceLimitExceededErrorMessage),
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = CardInfoOtpListener(activity, 6)
                    )
                } else if (error is VerificationStatus.VerificationFailed) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(false))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpVerifyFailureTitle),
                        message = act.getString(R.string.identityOtpVerifyFailureMessage),
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = ClickSelectionHandler(effect, dispatch)
                    )
                } else if (error is VerificationStatus.FailureLimitExceeded) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(true))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpLimitedAccumulationErrorTitle),
                        message = act.getString(R.string.identityOtpLimitedAccumulationErrorMessage),
                        positiveButtonText = act.getString(R.string.identityOtpLimitedAccumulationErrorButton),
                        onPositiveClick = CardInfoOtpListener(activity, 7)
                    )
                } else if (error is VerificationStatus.OtherError) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(false))

                    act?.showAlertDialog(
                        title = act.getString(R.string.identityOtpErrorTitle),
                        message = error.serviceStatus.errorMessage,
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = ClickSelectionHandler(effect, dispatch)
                    )
                } else if (error is VerificationStatus.OTPAuthLock) {
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(true))

                    act?.showAlertDialog(
                        message = act.getString(R.string.identityOtpVerifyAuthLockMessage),
                        positiveButtonText = act.getString(R.string.ok),
                        onPositiveClick = CardInfoOtpListener(activity, 8)
                    )
                } else {
                    // Any error not matched above goes to the activity's generic
                    // `showErrorDialog`. `isOnLoadScreen` is true only when the failing event was
                    // `Initialize`, and `actionOnLoadScreen` forwards through `dispatch` with the
                    // effect.
                    dispatch(TwoFactorOTPInputEvent.ResetInputOTP(false))

                    activity?.showErrorDialog(
                        effect.appError,
                        effect.sourceEvent,
                        afterAction = ClickSelectionHandler(effect, dispatch),
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = ForwardEvent(dispatch, effect),
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = effect.sourceEvent is TwoFactorOTPInputEvent.Initialize
                        )
                    )
                }
            }

            is TwoFactorOTPInputEffect.Finish -> {
                // Shows a resend dialog with a single OK button, whose click goes to
                // `DispatchClickListener` with `dispatch` and 6.
                val act = activity as? TwoFactorOTPInputActivity
                act?.showNormalDialog(
                    act.getString(R.string.dorlerixOTPInputResendDialogTitle),
                    act.getString(R.string.otpInputResendDialogMessage),
                    act.getString(R.string.ok),
                    listener = DispatchClickListener(dispatch, 6),
                )
            }

            else -> Unit
        }
    }

    // テキスト選択時のツールバー（コピー・貼り付け等）を表示しない
    CompositionLocalProvider(
        LocalTextToolbar provides object : TextToolbar {
            // The status always reports `Hidden`, and `showMenu` and `hide` do nothing, so
            // selection inside the OTP boxes never brings up a copy or paste menu.
            override val status: TextToolbarStatus
                get() = TextToolbarStatus.Hidden

            override fun showMenu(
                rect: Rect,
                onCopyRequested: (() -> Unit)?,
                onPasteRequested: (() -> Unit)?,
                onCutRequested: (() -> Unit)?,
                onSelectAllRequested: (() -> Unit)?
            ) {
            }

            override fun hide() {
            }
        }
    ) {
        // Receives the same six requesters the effects above use for focus, with box count 6. Back
        // navigation and the issuance-failed button use `activity` and `startLauncher`; the
        // backspace, value-change and reissue handlers wrap `dispatch` and are remembered per
        // `dispatch` instance.
        OTPInputContent(
            oneTimePassword = mviState.oneTimePassword,
            length = 6,
            focusRequesters = focusRequesters,
            onNavigateBack = DismissDialog(activity),
            onBackspaceKeyEvent = remember(dispatch) { RequestClose(dispatch) },
            onValueChange = remember(dispatch) { ValueInput(dispatch) },
            onReIssueButtonClick = remember(dispatch) { ConfirmAction(dispatch) },
            onIssuanceFailedButtonClick = LaunchRequest(activity, startLauncher),
        )
    }
    // Visibility follows `hasError` and `isLoading`, the same flags that block focus requests and
    // trigger keyboard hiding above.
    ErrorScreen(visible = mviState.hasError)
    LoadingScreen(isLoading = mviState.isLoading)
}
