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
import errors.OtpAuthError
import errors.OtpIssuanceError
import app.ui.extensions.collectInLaunchedEffect
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.otpinput.DorleRixOTPInputActivity
import kotlinx.coroutines.flow.FlowCollector
import loadingview.LoadingScreen
import modal.closeWithTransition
import ui.core.use
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import navigation.finishScreen
import navigation.presentScreenForResult
import navigation.startScreenForResult
import passcode.LocalJPayOtpInputViewModelContent
import otpinput.PasscodeAuthEffect
import otpinput.PasscodeAuthEvent
import pushback.backWithTransition
import app.ui.ErrorScreen
import app.ui.getActivity as currentActivity

/**
 * Drives the OTP entry screen: renders store state, turns effects into dialogs or navigation, and
 * routes launched-screen results back to a close or back transition.
 */
@Composable
internal fun displayLegacyContent() {
    val context = currentActivity()
    val otpInputStore = LocalJPayOtpInputViewModelContent.current()
    val (otpInputData, effectFlow, s) = use(otpInputStore)
    // One launcher serves every screen started from here, so each result code below must map to
    // exactly one exit path; unknown codes are ignored.
    val result = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        when (it.resultCode) {
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.resultCode -> context?.let { activity ->
                closeWithTransition(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.resultCode -> context?.let { activity ->
                backWithTransition(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK.resultCode -> context?.let { activity ->
                backWithTransition(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK, activity)
            }
            ScreenTransition.MY_JCB_PAY_TO_OTP_FAILURE.resultCode -> context?.finishScreen()
            // Selecting a new destination only ends this screen when the state asks for it;
            // otherwise the user stays to enter the new code.
            ScreenTransition.MY_JCB_PAY_TO_OTP_SELECT_DEST.resultCode -> { if (otpInputData.closeOnSelectDest) context?.finishScreen() }
            // A plain OK result closes with the web-view transition, so it must not collide with
            // any custom result code above.
            Activity.RESULT_OK -> context?.let { activity ->
                closeWithTransition(ScreenTransition.MY_JCB_PAY_TO_INTRO_FROM_OTP_WEB_VIEW, activity)
            }
        }
    }
    collectInLaunchedEffect(effectFlow, object : FlowCollector<PasscodeAuthEffect> {
        override suspend fun emit(effect: PasscodeAuthEffect) {
            when(effect) {
                is PasscodeAuthEffect.ShowNormalDialog -> {
                    // Start then Submit are sent before any dialog opens; the order matters
                    // because the store sees the attempt as begun before it is submitted.
                    s(PasscodeAuthEvent.Start)
                    s(PasscodeAuthEvent.Submit)
                    // Dialogs only appear when hosted by the OTP input activity; under any other
                    // host this effect shows nothing.
                    val activity: DorleRixOTPInputActivity? = context as? DorleRixOTPInputActivity
                    activity?.showNormalDialog(
                        activity.getString(R.string.dorlerixOTPInputResendDialogTitle),
                        activity.getString(R.string.dorlerixOTPInputResendDialogMsg, effect.msg),
                        activity.getString(R.string.ok),
                        null,
                        DispatchClickListener(s, 8))
                }
                is PasscodeAuthEffect.ShowErrorDialog -> {
                    s(PasscodeAuthEvent.Start)
                    s(PasscodeAuthEvent.Submit)
                    val activity: DorleRixOTPInputActivity? = context as? DorleRixOTPInputActivity
                    // Captured so the dialog listeners launch through the same launcher and
                    // results reach the handler above.
                    val resultLauncher = result
                    val effectCopy = effect
                    // Known issuance and auth errors get dedicated dialogs; anything else falls
                    // through to the generic error dialog.
                    with(effectCopy.appError) {
                        when (this) {
                            is OtpIssuanceError.MobilePhoneUnregistered -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogTitle),
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogMsg),
                                    activity.getString(R.string.dorlerixSmartPhoneUnregisteredDialogPositiveBtn),
                                    activity.getString(R.string.cancel),
                                    AuthTypeLauncherClickListener(context, activity, resultLauncher),
                                    OtpDialogAction(effectCopy, s, context, 1))
                            }
                            is OtpIssuanceError.PhoneNumberUnregistered -> {
                                // No dialog here: the user is sent straight to phone registration
                                // and the result returns through the shared launcher.
                                activity?.startScreenForResult(activity.screenIntents.phoneNumberRegistration(), resultLauncher)
                            }
                            is OtpIssuanceError.LimitedNumberOfPhone -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogTitle),
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, s, context, 2))
                            }
                            is OtpIssuanceError.TemporaryLock -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixServiceUnavailableTitle),
                                    activity.getString(R.string.dorlerixServiceUnavailableMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, s, context, 3))
                            }
                            is OtpIssuanceError.OtpIssuanceLock -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPIssuanceLockDialogTitle),
                                    activity.getString(R.string.dorlerixOTPIssuanceLockDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    OtpDialogAction(effectCopy, s, context, 0))
                            }
                            is OtpAuthError.OTPAuthLock -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthLockedErrorTitle),
                                    activity.getString(R.string.dorlerixOTPAuthLockedErrorMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(s, 10))
                            }
                            is OtpAuthError.RegistrationCountLimit -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogTitle),
                                    activity.getString(R.string.dorlerixLimitedNumberOfPhoneDialogMsg),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(s, 11))
                            }
                            is OtpAuthError.OTPAuthFailed -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthFailTitle),
                                    activity.getString(R.string.dorlerixOTPAuthFailMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(s, 12))
                            }
                            is OtpAuthError.OTPAuthExpired -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixOTPAuthExpiredTitle),
                                    activity.getString(R.string.dorlerixOTPAuthExpiredMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(s, 13))
                            }
                            is OtpAuthError.TemporaryLock -> {
                                activity?.showNormalDialog(
                                    activity.getString(R.string.dorlerixServiceUnavailableTitle),
                                    activity.getString(R.string.dorlerixServiceUnavailableMessage),
                                    activity.getString(R.string.ok),
                                    null,
                                    DispatchClickListener(s, 9))
                            }
                            else -> {
                                // The generic error dialog needs an activity, so with none the
                                // error is dropped silently.
                                if (context != null) {
                                    context.showErrorDialog(
                                        this,
                                        effectCopy.event,
                                        false,
                                        null,
                                        OtpStateAction(effectCopy, s),
                                        NetworkErrorDialogSettings(
                                            OtpDismissAction(s),
                                            NoOpAction,
                                            null,
                                            NoOpCallback,
                                            effectCopy.event is PasscodeAuthEvent.OtpIssuance &&
                                                    !(effectCopy.event as PasscodeAuthEvent.OtpIssuance).isResend))
                                }
                            }
                        }
                    }
                }
                is PasscodeAuthEffect.Completed -> {
                    // On completion the QR code setting screen opens, and its result code decides
                    // how this screen closes.
                    context?.startScreenForResult(
                        context.screenIntents.setting(SettingScreen.QR_CODE_SCREEN),
                        result)
                }
                is PasscodeAuthEffect.RefreshFocus -> {
                    // Exactly four digits submit the code; a null or any other length triggers a
                    // retry instead, e.g. "123" retries.
                    if (effect.otp?.length != 4) {
                        s(PasscodeAuthEvent.Retry)
                    } else {
                        s(PasscodeAuthEvent.OtpEntered(effect.otp))
                    }
                }
                is PasscodeAuthEffect.Dismissed -> {
                    // Dismissal is treated like pressing back inside the flow.
                    s(PasscodeAuthEvent.Back)
                }
            }
        }
    })
    // Leaves the screen unless a dialog is currently shown.
    val displayDismissListener: () -> Unit = {
        if (context?.dialog?.isShowing != true)
            context?.finishScreen()
    }
    // Remembered by the dispatcher so the lambda stays stable across recompositions and fields do
    // not recompose needlessly.
    val resendListener: () -> Unit = remember(s) { { s(PasscodeAuthEvent.OtpIssuance(isResend = true)) } }
    val displayListener: () -> Unit = { context?.presentScreenForResult(
        context.screenIntents.otpInfo(),
        result) }
    val digitFocusedListener: (Int) -> Unit = remember(s) { { index: Int -> s(PasscodeAuthEvent.DigitFocused(index)) } }
    val keyEventListener: (Int) -> Unit = remember(s) { { index: Int -> s(PasscodeAuthEvent.KeyEvent(index)) } }
    val digitInputListener: (Int, String) -> Unit = remember(s) {
        { i: Int, changedValue: String -> s(PasscodeAuthEvent.DigitInput(i, changedValue)) }
    }
    // Suppresses the text selection toolbar on the OTP digit fields.
    CompositionLocalProvider(
        LocalTextToolbar provides object : TextToolbar {
            // Empty on purpose: copy, paste, cut and select-all are never offered on the digit
            // fields.
            override fun showMenu(
                rect: Rect,
                onCopyRequested: (() -> Unit)?,
                onPasteRequested: (() -> Unit)?,
                onCutRequested: (() -> Unit)?,
                onSelectAllRequested: (() -> Unit)?
            ) {}

            // Always reports hidden so nothing waits for a toolbar to close.
            override val status: TextToolbarStatus
                get() = TextToolbarStatus.Hidden

            override fun hide() {}
        }
    ) {
        legacyOtpInputDisplayContent(
            4,
            null,
            otpInputData.issuerStatus,
            otpInputData.authStatus,
            otpInputData.galvoRoScreenShow,
            otpInputData.commonErrorScreenShow,
            otpInputData.enteredDigits,
            otpInputData.enabledPositionAsFlags,
            otpInputData.cursorOffsets,
            otpInputData.focusRequesters,
            digitFocusedListener,
            keyEventListener,
            displayDismissListener,
            digitInputListener,
            resendListener,
            displayListener,
            otpInputData.isLoading)
    }
    // Drawn after the content so the loading overlay sits above it.
    LoadingScreen(otpInputData.isLoading)
    ErrorScreen(data = otpInputData.commonError)
    // System back finishes the screen directly without sending an event to the store.
    BackHandler { context?.finishScreen() }
}
