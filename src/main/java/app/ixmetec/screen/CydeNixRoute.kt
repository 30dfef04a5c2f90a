/*
 * Drives the code payment passcode setting from a store obtained through use, which gives state,
 * effects and dispatch. One passcodeField, keyed by isPasscodeComplete, turns typed digits into
 * InputPasscodeEvent during the first entry and InputConfirmPasscodeEvent during the confirmation.
 * passcodeScaffold shows the same value, with a message chosen from the mismatch state and the
 * phase. Effects from the store open the yes/no or OK dialogs, error dialogs, or close the screen.
 * Focus is requested again after each phase change so the keyboard follows the new field.
 */
package app.ixmetec.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.cydenix.CydeNixEffect
import app.cydenix.CydeNixEvent
import app.cydenix.getCydeNixStore
import app.model.isValidNumericCode
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishActivityWithResultSlideOutRight
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.passcodeField
import app.ui.passcodeScaffold
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity
import jp.co.jaldevik.my.ui.dorlerix.ixmetec.logic.AuthSettingStep
import loadingview.LoadingScreen
import ui.core.use
import ui.screen.PasscodeScreenState

/**
 * The code payment's passcode setting: the passcode is entered twice, then the biometric offer or
 * the completion follows; a payment without authentication is offered below. When it is done the
 * screen closes towards [screen]: the home after the registration, else the settings.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CydeNixRoute(screen: SettingScreen) {
    val activity = getActivity()
    val (state, effects, dispatch) = use(getCydeNixStore())
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // done finishes with a request code that depends on the target. QR_CODE_SCREEN gives the home
    // code, and any other screen gives the pay setting code, so the caller can tell where to go
    // next.
    val done: () -> Unit = {
        activity?.finishActivityWithResultSlideOutRight(
            if (screen == SettingScreen.QR_CODE_SCREEN) ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode
            else ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK.requestCode,
        )
    }
    // ResetPasscodeEffect only hides the keyboard here, and unlisted effects fall to else and do
    // nothing.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is CydeNixEffect.ResetPasscodeEffect -> keyboardController?.hide()
            is CydeNixEffect.ShowDialogEffect -> (activity as? DorleRixIxmeTecActivity)?.let { host ->
                val yesNo = effect.dialogType == AuthSettingStep.BIOMETRICS_CONFIRM || effect.dialogType == AuthSettingStep.NO_NEED_AUTH_ALERT
                // Only a DorleRixIxmeTecActivity host shows these dialogs. BIOMETRICS_CONFIRM and
                // NO_NEED_AUTH_ALERT get Yes and No, and both completion steps get a single OK. No
                // acts only on BIOMETRICS_CONFIRM, where it runs done. On the alert, No just
                // dismisses the dialog.
                host.showNormalDialog(
                    title = host.getString(
                        when (effect.dialogType) {
                            AuthSettingStep.NO_NEED_AUTH_ALERT -> R.string.dorlerixIxmeTecAlertAuthNoNeedTitle
                            AuthSettingStep.NO_NEED_AUTH_SETTING_COMPLETED -> R.string.dorlerixIxmeTecDoneAuthNoNeedDialogTitle
                            AuthSettingStep.BIOMETRICS_CONFIRM -> R.string.dorlerixCydeNixBiometricsConfirmTitle
                            AuthSettingStep.AUTH_SETTING_COMPLETED -> R.string.dorlerixCydeNixCompletedTitle
                        },
                    ),
                    positiveText = host.getString(if (yesNo) R.string.yes else R.string.ok),
                    negativeText = if (yesNo) host.getString(R.string.no) else null,
                    positiveListener = { _, _ ->
                        when (effect.dialogType) {
                            // Yes on the alert dispatches ConfirmButtonTappedEvent to confirm
                            // paying without authentication.
                            AuthSettingStep.NO_NEED_AUTH_ALERT -> dispatch(CydeNixEvent.ConfirmButtonTappedEvent)
                            // Yes on the biometrics offer dispatches ScreenAppearedEvent rather
                            // than closing, so the store decides what follows. OK on a completion
                            // runs done.
                            AuthSettingStep.BIOMETRICS_CONFIRM -> dispatch(CydeNixEvent.ScreenAppearedEvent)
                            else -> done()
                        }
                    },
                    negativeListener = { _, _ -> if (effect.dialogType == AuthSettingStep.BIOMETRICS_CONFIRM) done() },
                )
            }
            is CydeNixEffect.ShowErrorDialogEffect -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = SelectResultAction(dispatch, effect),
                settings = NetworkErrorDialogSettings({}, {}, actionOnTapEvent = {}, isOnLoadScreen = false),
            )
            is CydeNixEffect.StartScreenEffect -> done()
            // These three effects close the screen without either of the request codes that done
            // chooses.
            CydeNixEffect.NavigateBackEffect, CydeNixEffect.CloseScreenEffect, CydeNixEffect.ExitScreenEffect ->
                activity?.finishActivityWithResultSlideOutRight()
            else -> Unit
        }
    }
    // The first entry fills the passcode, the second its confirmation, each in a field of its own
    // (one field would not report a confirmation equal to the text it last reported).
    val entered = if (state.isPasscodeComplete) state.confirmPasscode else state.passcode
    key(state.isPasscodeComplete) {
        // Input that fails isValidNumericCode is dropped without a dispatch, so the state keeps
        // its previous value.
        passcodeField(entered, focusRequester) { value ->
            if (value.isValidNumericCode()) {
                // The phase read at the time of the callback picks the event. Before completion
                // typing fills passcode, and after completion it fills confirmPasscode.
                dispatch(
                    if (state.isPasscodeComplete) CydeNixEvent.InputConfirmPasscodeEvent(value)
                    else CydeNixEvent.InputPasscodeEvent(value),
                )
            }
        }
    }
    passcodeScaffold(
        topAppBar = {
            // The confirmation's back icon returns to the first entry; the bar's action leaves the setting.
            val leave: () -> Unit = { activity?.finishActivityWithResultSlideOutRight() }
            if (state.isPasscodeComplete) CydeNixContentWithCallbacks(1f, screen, dispatch, leave) else CydeNixContent(1f, screen, leave)
        },
        passcode = entered,
        topMessage = stringResource(
            when {
                // A mismatch takes precedence over the phase, so the mismatch text shows even
                // while isPasscodeComplete is true.
                state.inputScreenTitleState == PasscodeScreenState.MISMATCH_PASSCODE -> R.string.dorlerixCydeNixMismatchText
                state.isPasscodeComplete -> R.string.dorlerixCydeNixConfirmText
                else -> R.string.dorlerixCydeNixInputText
            },
        ),
        bottomClickable = stringResource(R.string.dorlerixCydeNixNoAuthText),
        onBottomClickableClick = { dispatch(CydeNixEvent.CancelButtonTappedEvent) },
        passcodeLength = 6,
    )
    // Keyed on the phase, this runs on first composition and again after each phase change. The
    // recreated field therefore gets focus each time.
    LaunchedEffect(state.isPasscodeComplete) { focusRequester.requestFocus() }
    // The loading overlay covers the screen while apiState is Resource.Empty.
    LoadingScreen(state.apiState is Resource.Empty)
}
