/*
 * Ties an OTP input store to a four-digit input screen. The store is turned into state, an effect
 * flow and a dispatch function. UI callbacks become events passed to dispatch. The store answers
 * with new state, which drives the rendered fields and overlays, and with one-shot effects, which
 * are handled here by showing dialogs, navigating or dispatching follow-up events. One
 * activity-result launcher is shared by every forward navigation, so all returning results pass
 * through a single handler that maps result codes to closing or finishing the screen.
 */
package app.otp.input

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import app.ixmetec.ui.AuthTypeLauncherClickListener
import app.ui2.NetworkErrorDialogSettings
import app.cardinfo.passcode3.DispatchClickListener
import app.ui.GalvoRoContent
import app.auth.state.Resource
import app.auth.state.AuthStatus
import app.auth.state.OtpIssuanceStatus
import app.ui.extensions.collectInLaunchedEffect
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.otpinput.DorleRixOTPInputActivity
import kotlinx.coroutines.flow.FlowCollector
import loadingview.LoadingScreen
import app.googlepay2.GooglePayHelper
import ui.core.use
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishScreen
import app.navigation.launchForResultSlideInBottom
import app.navigation.launchForResultSlideInRight
import otpinput.otpInputViewModelFactoryLocal
import otpinput.PasscodeAuthEffect
import otpinput.PasscodeAuthEvent
import app.cardinfo.otp.ResultNavigator.finishWithResult
import app.ui.ErrorScreen
import app.ui.getActivity
import app.auth.state.WebDestination

@Composable
internal fun displayLegacyContent() {
    // The activity may be null, and every use below is null-guarded, so without an activity the
    // navigation, dialogs and finishing do nothing.
    val context = getActivity()
    // The composition local holds a factory, and calling it yields the store.
    val otpInputStore = otpInputViewModelFactoryLocal.current()
    // The destructured state, effect flow and dispatch are what all listeners and effect handlers
    // below close over.
    val (otpInputData, effectFlow, dispatch) = use(otpInputStore)
    // This one launcher serves the web, setting-screen and second-intent navigations, so their
    // results all arrive in this handler.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        // Branches are checked in order and the first match wins. A result code matching none of
        // them is ignored and the screen stays.
        when (it.resultCode) {
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode -> context?.let { activity ->
                GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode -> context?.let { activity ->
                finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK.requestCode -> context?.let { activity ->
                finishWithResult(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_OTP_FAILURE.requestCode -> context?.finishScreen()
            // This code finishes the screen only while galvoRoScreenShow is true; otherwise the
            // result is dropped.
            ScreenTransition.MY_JCB_PAY_TO_OTP_SELECT_DEST.requestCode -> { if (otpInputData.galvoRoScreenShow) context?.finishScreen() }
            // Activity.RESULT_OK is checked after the ScreenTransition codes, so one of those
            // codes with the same value would take the result first.
            Activity.RESULT_OK -> context?.let { activity ->
                GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_INTRO_FROM_OTP_WEB_VIEW, activity)
            }
        }
    }
    // Each effect emitted by the store is handled once here. The when matches ShowNormalDialog,
    // ShowErrorDialog, Completed, RefreshFocus and Dismissed.
    effectFlow.collectInLaunchedEffect(object : FlowCollector<PasscodeAuthEffect> {
        override suspend fun emit(effect: PasscodeAuthEffect) {
            when(effect) {
                is PasscodeAuthEffect.ShowNormalDialog -> {
                    // Start and then Submit are dispatched before the dialog is built, so the
                    // store receives both even when the cast below fails and no dialog is shown.
                    dispatch(PasscodeAuthEvent.Start)
                    dispatch(PasscodeAuthEvent.Submit)
                    // A host that is not DorleRixOTPInputActivity makes this null, and the dialog
                    // is skipped.
                    val activity: DorleRixOTPInputActivity? = context as? DorleRixOTPInputActivity
                    // The effect's msg is formatted into the resend dialog message.
                    activity?.showNormalDialog(
                        activity.getString(R.string.dorlerixOTPInputResendDialogTitle),
                        activity.getString(R.string.dorlerixOTPInputResendDialogMsg, effect.msg),
                        activity.getString(R.string.ok),
                        null,
                        DispatchClickListener(dispatch, 8))
                }
                is PasscodeAuthEffect.ShowErrorDialog -> {
                    // This matches the normal-dialog branch: Start and then Submit reach the store
                    // before any error handling.
                    dispatch(PasscodeAuthEvent.Start)
                    dispatch(PasscodeAuthEvent.Submit)
                    val activity: DorleRixOTPInputActivity? = context as? DorleRixOTPInputActivity
                    // Local copies are captured by the listener objects created in the branches
                    // below.
                    val resultLauncher = launcher
                    val effectCopy = effect
                    // The with block makes appError the receiver, so the when tests its type
                    // against both OtpIssuanceStatus and AuthStatus subtypes, and the else branch
                    // passes that same receiver on as this.
                    with(effectCopy.appError) {
                        when (this) {
                            is OtpIssuanceStatus.MobilePhoneUnregistered -> {
                                // Unlike the other issuance errors, this dialog has two buttons.
                                // It gets both an AuthTypeLauncherClickListener holding the shared
                                // launcher and an OtpDialogAction.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogTitle),
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogMsg),
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogPositiveBtn),
                                    activity.getString(R.string.cancel),
                                    AuthTypeLauncherClickListener(context, activity, resultLauncher),
                                    OtpDialogAction(effectCopy, dispatch, context, 1))
                            }
                            is OtpIssuanceStatus.PhoneNumberUnregistered -> {
                                // No dialog is shown here. The web page for TelKokunaiInput opens
                                // at once through the shared launcher, so its result comes back to
                                // the handler above.
                                activity?.launchForResultSlideInRight(activity.navigation.webIntent(WebDestination.TelKokunaiInput), resultLauncher)
                            }
                            is OtpIssuanceStatus.LimitedNumberOfPhone -> {
                                // Issuance-status dialogs pass the effect, dispatch and context to
                                // OtpDialogAction, each with its own number.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogTitle),
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, dispatch, context, 2))
                            }
                            is OtpIssuanceStatus.TemporaryLock -> {
                                // The title and message match the AuthStatus.TemporaryLock branch
                                // below, but the listener here is an OtpDialogAction rather than a
                                // DispatchClickListener.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixServiceUnavailableTitle),
                                    activity.getString(R.string.dorlerixServiceUnavailableMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, dispatch, context, 3))
                            }
                            is OtpIssuanceStatus.OTPIssuanceLock -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPIssuanceLockDialogTitle),
                                    activity.getString(R.string.dorlerixOTPIssuanceLockDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, dispatch, context, 0))
                            }
                            is AuthStatus.OTPAuthLock -> {
                                // Auth-status dialogs give DispatchClickListener only dispatch and
                                // a number, not the effect or context.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthLockedErrorTitle),
                                    activity.getString(R.string.dorlerixOTPAuthLockedErrorMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(dispatch, 10))
                            }
                            is AuthStatus.RegistrationCountLimit -> {
                                // This reuses the limited-number-of-phone title and message from
                                // the issuance branch, with a different listener.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogTitle),
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(dispatch, 11))
                            }
                            is AuthStatus.OTPAuthFailed -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthFailTitle),
                                    activity.getString(R.string.dorlerixOTPAuthFailMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(dispatch, 12))
                            }
                            is AuthStatus.OTPAuthExpired -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthExpiredTitle),
                                    activity.getString(R.string.dorlerixOTPAuthExpiredMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(dispatch, 13))
                            }
                            is AuthStatus.TemporaryLock -> {
                                // AuthStatus.TemporaryLock is checked separately from
                                // OtpIssuanceStatus.TemporaryLock because the two are different
                                // types in the when.
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixServiceUnavailableTitle),
                                    activity.getString(R.string.dorlerixServiceUnavailableMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(dispatch, 9))
                            }
                            else -> {
                                // Any other error goes to the activity's generic error dialog.
                                // OtpStateAction decides whether to go back, and OtpDismissAction
                                // requests a fresh first issuance.
                                if (context != null) {
                                    // The source event is passed along so the dialog and
                                    // isOnLoadScreen can tell which request failed.
                                    context.showErrorDialog(
                                        this,
                                        effectCopy.sourceEvent,
                                        false,
                                        {},
                                        OtpStateAction(effectCopy, dispatch),
                                        NetworkErrorDialogSettings(
                                            OtpDismissAction(dispatch),
                                            NoOpAction,
                                            actionOnTapEvent = NoOpCallback,
                                            isOnLoadScreen = effectCopy.sourceEvent is PasscodeAuthEvent.OtpIssuance &&
                                                    !effectCopy.sourceEvent.isResend))
                                }
                            }
                        }
                    }
                }
                is PasscodeAuthEffect.Completed -> {
                    // On completion the QR code setting screen opens through the shared launcher.
                    // When it returns RESULT_OK, the handler applies GooglePayHelper.
                    context?.launchForResultSlideInRight(
                        context.navigation.settingIntent(SettingScreen.QR_CODE_SCREEN),
                        launcher)
                }
                is PasscodeAuthEffect.RefreshFocus -> {
                    // A null otp or one of any length other than 4 leads to Retry. For example,
                    // "123" or null gives Retry, and "1234" gives OtpEntered. This length matches
                    // digitCount below.
                    if (effect.otp?.length != 4) {
                        dispatch(PasscodeAuthEvent.Retry)
                    } else {
                        // Here otp is known to have length 4, so it is non-null.
                        dispatch(PasscodeAuthEvent.OtpEntered(effect.otp))
                    }
                }
                is PasscodeAuthEffect.Dismissed -> {
                    // A Dismissed effect is turned back into a Back event for the store instead of
                    // closing the screen directly.
                    dispatch(PasscodeAuthEvent.Back)
                }
            }
        }
    })
    // Leaves the screen unless a dialog is currently shown.
    val displayDismissListener: () -> Unit = {
        if (context?.dialog?.isShowing != true)
            context?.finishScreen()
    }
    // Because of remember keyed on dispatch, the same lambda instance survives recomposition until
    // dispatch changes. The dismiss and display listeners are not remembered and are rebuilt each
    // time.
    val resendListener: () -> Unit = remember(dispatch) { { dispatch(PasscodeAuthEvent.OtpIssuance(isResend = true)) } }
    // The failed-issuance button opens the second intent from the bottom through the shared
    // launcher, so its result also reaches the handler.
    val displayListener: () -> Unit = { context?.launchForResultSlideInBottom(
        context.navigation.getSecondIntent(),
        launcher) }
    // Focus, key and input callbacks carry the digit index into the matching event, so the store
    // owns cursor and digit state.
    val digitFocusedListener: (Int) -> Unit = remember(dispatch) { { index: Int -> dispatch(PasscodeAuthEvent.DigitFocused(index)) } }
    val keyEventListener: (Int) -> Unit = remember(dispatch) { { index: Int -> dispatch(PasscodeAuthEvent.KeyEvent(index)) } }
    val digitInputListener: (Int, String) -> Unit = remember(dispatch) {
        { index: Int, changedValue: String -> dispatch(PasscodeAuthEvent.DigitInput(index, changedValue)) }
    }
    // Suppresses the text selection toolbar on the OTP digit fields.
    CompositionLocalProvider(
        LocalTextToolbar provides object : TextToolbar {
            // With an empty body, copy, paste, cut and select-all menus never appear.
            override fun showMenu(
                rect: Rect,
                onCopyRequested: (() -> Unit)?,
                onPasteRequested: (() -> Unit)?,
                onCutRequested: (() -> Unit)?,
                onSelectAllRequested: (() -> Unit)?
            ) {}

            // Reporting Hidden at all times keeps text fields from treating the menu as open.
            override val status: TextToolbarStatus
                get() = TextToolbarStatus.Hidden

            override fun hide() {}
        }
    ) {
        // The store's signals drive keyboard hiding, keyboard showing and focus. Focus requests
        // are suppressed while the state reports an error.
        LegacyOTPInputDisplayContent(
            digitCount = 4,
            hideKeyboardEvent = otpInputData.anyDialogShownSignal,
            showKeyboardEvent = otpInputData.resetInputAndShowKeyboardSignal,
            focusEnabledPositionsEvent = otpInputData.requestFocusSignal,
            focusedIndex = otpInputData.cursorPosition,
            enteredNumbers = otpInputData.enteredDigits,
            enabledPositionAsFlags = otpInputData.enabledPositionAsFlags,
            cursorOffsets = otpInputData.cursorOffsets,
            focusRequesters = otpInputData.focusRequesters,
            onDigitFocused = digitFocusedListener,
            onKeyEvent = keyEventListener,
            onNavigateBack = displayDismissListener,
            onValueChange = digitInputListener,
            onResendButtonClick = resendListener,
            onIssuanceFailedButtonClick = displayListener,
            suppressFocusRequest = otpInputData.hasErrorState())
    }
    // The loading overlay stays visible while either the issuer status or the auth status is still
    // Resource.Empty.
    LoadingScreen(otpInputData.issuerStatus is Resource.Empty || otpInputData.authStatus is Resource.Empty)
    // The common error screen is shown only when the state sets commonErrorScreenShow.
    ErrorScreen(visible = otpInputData.commonErrorScreenShow)
    // A phone number that can not take the code on the first issue leaves only the help desk.
    if (otpInputData.galvoRoScreenShow) GalvoRoContent()
    // Back always finishes the screen, even while a dialog is showing, unlike onNavigateBack,
    // which checks the dialog first.
    BackHandler { context?.finishScreen() }
}
