/*
 * Runs a strong-biometric prompt and sends the user on to a destination, driven by a store that
 * turns events into effects. Each time the screen resumes it sends LoadScreen to the store. The
 * store's effects then start or cancel the prompt, navigate by destination, show error dialogs or
 * retry. The prompt's callbacks turn their outcomes back into store events, so control flows from
 * store to effect to UI to event and back to the store. Every screen launched from here reports
 * back through one activity-result launcher, which maps the result code to a ScreenTransition.
 */
package biometricauth

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.biometric.logic.LocalBiometricAuthViewModelFactory
import app.biometric.logic.ProcessorEffect
import app.biometric.logic.ProcessorEvent
import app.biometric.logic.State
import app.cardinfo.otp.ResultNavigator
import app.googlepay2.GooglePayHelper
import app.navigation.BiometricAuthCallback
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishScreen
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.navigation.finishWithTransition
import app.navigation.launchForResult
import app.navigation.launchForResultNoAnim
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui2.NetworkErrorDialogSettings
import app.util.CommonUtils
import jp.co.jaldevik.my.R

@Composable
fun BiometricAuthScreen(canUseBiometric: Boolean, destination: SettingScreen) {
    val activity = getActivity()

    // Result codes are compared with ScreenTransition requestCodes. Any code not listed falls to
    // else, which closes this activity with the default slide-out-bottom result. Every branch does
    // nothing when there is no activity.
    val someActivityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            // PUSH_BACK transitions are passed on through ResultNavigator.finishWithResult. The
            // CLOSE_MODAL, NO_AUTH_TYPE and RELEASE_USAGE transitions go to GooglePayHelper.apply
            // instead.
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode -> activity?.let {
                ResultNavigator.finishWithResult(
                    ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK,
                    it
                )
            }

            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode -> activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL,
                    it
                )
            }

            ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK.requestCode -> activity?.let {
                ResultNavigator.finishWithResult(
                    ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK,
                    it
                )
            }

            ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_CLOSE_MODAL.requestCode -> activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_CLOSE_MODAL,
                    it
                )
            }

            ScreenTransition.MY_JCB_PAY_TO_PAY_WITH_CLOSE_MODAL.requestCode -> activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_PAY_WITH_CLOSE_MODAL,
                    it
                )
            }

            ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode -> activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE,
                    it
                )
            }


            ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_RELEASE_USAGE.requestCode -> activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_RELEASE_USAGE,
                    it
                )
            }

            else -> activity?.finishActivityWithResultSlideOutBottomDefault()
        }
    }

    val store = LocalBiometricAuthViewModelFactory.current()
    // The state is read only for the loading overlay at the end of the screen.
    val state: State by store.state.collectAsState()

    // Every prompt callback, lifecycle handler and dialog action below reaches the store through
    // this lambda.
    val dispatch: (ProcessorEvent) -> Unit = { event ->
        store.sendEvent(event)
    }

    // The remember is keyed on the values the handler captures, so it sends the current
    // canUseBiometric and destination. Only ON_RESUME acts, so the screen also reloads when a
    // screen launched for result returns here.
    val onLifecycleEvent = remember(dispatch, canUseBiometric, destination) {
        { _: LifecycleOwner, lifecycleEvent: Lifecycle.Event ->
            when (lifecycleEvent) {
                Lifecycle.Event.ON_RESUME -> dispatch(ProcessorEvent.LoadScreen(canUseBiometric, destination))
                else -> {}
            }
        }
    }
    LifecycleEventEffect(onLifecycleEvent)

    // Starts the authentication screen shortly afterwards on the main thread
    fun launchAuth() {
        activity?.let {
            // The launch is posted 100 ms later on the main looper. The activity is captured when
            // launchAuth is called.
            Handler(Looper.getMainLooper()).postDelayed({
                it.launchForResultNoAnim(it.navigation.authIntent(destination), someActivityResultLauncher)
            }, 100L)
        }
    }

    val title = stringResource(R.string.dorlerixBiometricAuthDialogTitle)
    val negativeButtonText = stringResource(R.string.dorlerixBiometricAuthDialogNegativeButton)

    // Only BIOMETRIC_STRONG is allowed and device credential is not, so the prompt needs a
    // negative button text.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setNegativeButtonText(negativeButtonText)
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .build()

    // Without an activity no prompt is built, and every later biometricPrompt call does nothing.
    val biometricPrompt = if (activity != null) {
        // The two lock outcomes carry different ServiceError.Pending values. DispatchAuthEvent
        // later handles both the same way, by sending OnStarted.
        val lockedTemp = remember(dispatch) { { dispatch(ProcessorEvent.OnLocked(ServiceError.Pending.Waiting)) } }
        val lockedPermanent = remember(dispatch) { { dispatch(ProcessorEvent.OnLocked(ServiceError.Pending.Queued)) } }
        val cancelled = remember(dispatch) { { dispatch(ProcessorEvent.OnCancelled) } }
        val failed = remember(dispatch) { { dispatch(ProcessorEvent.OnFailed) } }
        val succeeded = remember(dispatch, destination) { { dispatch(ProcessorEvent.OnSucceeded(destination)) } }

        // The arguments go in the order locked-temporary, locked-permanent, cancelled, succeeded,
        // failed. Succeeded comes before failed here, unlike the order of the declarations above.
        val callback = BiometricAuthCallback(lockedTemp, lockedPermanent, cancelled, succeeded, failed)
        BiometricPrompt(activity, callback)
    } else null

    // Effects are collected inside a launched effect tied to this composition, so each effect is
    // handled once as it arrives.
    store.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is ProcessorEffect.Completed -> {
                // Only prompt while no dialog is shown on the activity
                if (activity?.dialog?.isShowing != true) {
                    biometricPrompt?.authenticate(promptInfo)
                }
            }

            // The destination decides how to continue
            is ProcessorEffect.Idle -> when (destination) {
                // QR_CODE_SCREEN and PAY_SETTING_SCREEN_AUTH_SETTING open the next screen for
                // result. The other two listed destinations finish with a transition code, and any
                // other destination does nothing.
                SettingScreen.QR_CODE_SCREEN -> activity?.let {
                    it.launchForResult(it.navigation.qrCodeIntent(), someActivityResultLauncher)
                }

                SettingScreen.PAY_SETTING_SCREEN_RELEASE_USAGE -> activity?.finishWithTransition(
                    ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_RELEASE_USAGE.requestCode
                )

                SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING -> activity?.let {
                    it.launchForResult(
                        it.navigation.settingIntent(SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING),
                        someActivityResultLauncher
                    )
                }

                SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE -> activity?.finishWithTransition(
                    ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode
                )
            }

            is ProcessorEffect.Cancel -> launchAuth()

            is ProcessorEffect.ShowLoading -> biometricPrompt?.cancelAuthentication()

            is ProcessorEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                dismissable = false,
                afterAction = DispatchAuthEvent(effect, dispatch),
                settings = NetworkErrorDialogSettings(
                    NoOpActionOne,
                    NoOpActionTwo,
                    actionOnTapEvent = NoOpActionThree,
                    isOnLoadScreen = false,
                ),
            )

            // The result is set before the new auth screen is launched and this one finishes, so
            // the caller receives MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK while a fresh auth screen
            // replaces this one.
            ProcessorEffect.Retry -> activity?.let {
                it.setResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode)
                it.launchForResult(it.navigation.authIntent(destination), someActivityResultLauncher)
                it.finishScreen()
            }

            is ProcessorEffect.SendTrackStateAndOperationInfo -> dispatch(ProcessorEvent.SendTrackStateAndOperationInfo(effect.destination))

            is ProcessorEffect.ShowOperationRecordDialog -> {
                // The prompt is cancelled before the dialog so it does not stay over it. Errors
                // that are not resettable are ignored.
                if (CommonUtils.isResettableError(effect.appError)) {
                    // The prompt is cancelled first, and the dialog is then shown only if
                    // showErrorDialogIfNeeded decides one is needed.
                    biometricPrompt?.cancelAuthentication()
                    activity?.showErrorDialogIfNeeded(effect.appError)
                }
            }

            else -> {}
        }
    }

    // The loading overlay shows while the auth resource is Resource.Empty, that is, before
    // LoadScreen has produced a result.
    LoadingScreen(isLoading = state.dorleRixAuth == Resource.Empty)

    // Back closes the activity the same way as an unmatched result code does.
    BackHandler { activity?.finishActivityWithResultSlideOutBottomDefault() }
}
