/*
 * Reads the launch mode from the intent, feeds the view model's state to the OTP input content and
 * the loading overlay, and turns user actions into OtpEvent sends. Effects from the store drive
 * focus, dialogs and navigation. Going on to the next screen starts it with
 * startActivitySlideInRight and finishes this one.
 */
package app.cardinfo.otp2

import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import app.auth.state.Resource
import app.model.PinOperation
import app.model.ScreenId
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivitySlideInRight
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import cardinfo.DismissLambda
import cardinfo.ForwardActionLambda
import cardinfo.WrapActionLambda
import composable.OTPInputContent
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
import jp.co.jaldevik.my.ui.cardinfo.resetotpdestination.CardInfoResetOTPDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.top.CardInfoActivity
import kotlinx.coroutines.delay
import loadingview.LoadingScreen

/**
 * The card info OTP input screen: issues the code on entry, sends the four digits for checking
 * and, once the code is accepted, goes on to the card info (show-info mode) or to the card info
 * passcode setting (change and reset modes).
 */
@Composable
fun OtpInputRoute() {
    // Null outside an activity; navigation and dialogs then do nothing.
    val activity = getActivity()
    val store = OtpInputViewModelProvider.currentViewModel()
    val state by store.state.collectAsState()
    val send: (OtpEvent) -> Unit = { store.sendEvent(it) }
    // A missing extra, or one of another type, falls back to show-info mode.
    val launchMode = activity?.intent?.getSerializableExtra("LAUNCH_MODE") as? CardInfoOTPInputActivity.LaunchMode
        ?: CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO
    // One requester per digit box, kept across recompositions so that effects can focus a given
    // box.
    val focusRequesters = remember { List(4) { FocusRequester() } }
    val focusManager = LocalFocusManager.current

    LaunchedEffect(Unit) {
        // Runs once on entry, and only while nothing has been issued, so a state that already
        // holds an issuance result is not initialised again.
        if (state.issuanceStatus is Resource.Empty) send(OtpEvent.Initialize(launchMode))
    }

    // The code is accepted: show-info goes back to the card info, the passcode modes to the setting
    // (a change when a passcode is set, else a new one).
    val next: (PinOperation?) -> Unit = { pinOperation ->
        activity?.run {
            val target = if (pinOperation != null) {
                navigation.pinIntent(pinOperation, screenId = ScreenId.CARD_INFO_PASSCODE_SETTING_MENU).putExtra("FROM_OTP_AUTH", true)
            } else Intent(this, CardInfoActivity::class.java)
            startActivitySlideInRight(target)
            // Finishing removes the OTP screen, so going back from the next screen skips it.
            finish()
        }
    }
    // Errors open the network error dialog, which is marked as on-load when the error came from
    // Initialize; send and the effect are wrapped for its on-load and tap actions.
    store.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is OtpEffect.FocusAndShowKeyboard -> {
                // Waits half a second first when the effect asks for it.
                if (effect.shouldDelay) delay(500)
                // An index outside the four boxes is ignored.
                focusRequesters.getOrNull(effect.index)?.requestFocus()
            }
            OtpEffect.CloseScreen -> focusManager.clearFocus(force = true)
            // Checks whether strong biometrics can authenticate now; with no activity this counts
            // as false.
            OtpEffect.NavigateBack -> send(OtpEvent.OtpAuth(launchMode, activity?.let {
                BiometricManager.from(it).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
            } ?: false))
            OtpEffect.NavigateToNext -> send(OtpEvent.Submit)
            OtpEffect.ShowLoading -> next(null)
            // E.g. in show-info mode takeIf gives null, so the card info opens; in the other modes
            // the passcode screen opens to set one.
            OtpEffect.HideLoading -> next(PinOperation.SET.takeIf { launchMode != CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO })
            OtpEffect.ShowToast -> next(PinOperation.CHANGE)
            is OtpEffect.ShowErrorDialog -> activity?.showErrorDialog(
                appError = effect.appError,
                event = effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = ForwardActionLambda(send, effect),
                    actionCancel = DismissLambda,
                    actionOnTapEvent = WrapActionLambda(send, effect),
                    isOnLoadScreen = effect.sourceEvent is OtpEvent.Initialize,
                ),
            )
            is OtpEffect.ShowOTPReIssueSuccessDialog -> activity?.run {
                showAlertDialog(
                    event = null,
                    title = getString(R.string.dorlerixOTPInputResendDialogTitle),
                    message = getString(R.string.otpInputResendDialogMessage),
                    positiveButton = getString(R.string.ok),
                )
            }
        }
    }

    // Back finishes the screen, and the reissue button sends the launch mode again. A failed
    // issuance opens the destination reset screen on top, without finishing this one.
    OTPInputContent(
        oneTimePassword = state.oneTimePassword,
        focusRequesters = focusRequesters,
        onNavigateBack = { activity?.finishActivityWithResultSlideOutRightDefault() },
        onBackspaceKeyEvent = { send(OtpEvent.Resume) },
        onValueChange = { send(OtpEvent.InputOTP(it)) },
        onReIssueButtonClick = { send(OtpEvent.ReIssueOTP(launchMode)) },
        onIssuanceFailedButtonClick = {
            activity?.run { startActivitySlideInRight(Intent(this, CardInfoResetOTPDestinationActivity::class.java)) }
        },
    )
    // Either status still Empty keeps the overlay up; both must leave Empty for it to go.
    LoadingScreen(isLoading = state.issuanceStatus is Resource.Empty || state.authStatus is Resource.Empty)
}
