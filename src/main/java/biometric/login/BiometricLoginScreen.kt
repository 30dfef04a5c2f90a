/*
 * Drives a biometric login screen: state and one-time effects come from the view model, and the
 * screen turns them into prompt, dialog and navigation calls. BiometricLoginContents builds a
 * strong-biometric prompt whose callback results go back to the view model as BiometricLoginAction
 * events. It also collects LoginEffect values to show or cancel the prompt, show error dialogs or
 * open screens. When the mapped state asks for fallback, the callback from BiometricLoginScreen
 * posts navigation to the passcode login. LoadingIndicator reads the same state and shows a
 * loading view while the login result is still empty.
 */
package biometric.login

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.biometric.login.BiometricLoginAction
import app.biometric.login.LoginEffect
import app.biometric.login.biometricLoginViewModel
import logging.AppLog
import app.navigation.navigateToScreen
import app.ui.getActivity
import app.ui.loginBackground
import app.state.StateMapper
import app.ui2.NavigateToPasscodeLogin
import app.ui2.NetworkErrorDialogSettings
import loadingview.LoadingScreen

@Composable
fun BiometricLoginScreen() {
    // getActivity() may give null, and then the fallback callback below does nothing.
    val activity =
        getActivity()

    BiometricLoginContents(onFallbackLogin = {
        if (activity != null) {
            // Posts the passcode login to the main looper with a delay of 200 - 100 = 100 ms instead of running at
            // once. Nothing is posted when no activity is found.
            Handler(Looper.getMainLooper()).postDelayed(
                { NavigateToPasscodeLogin(activity)() }, 200 - 100L
            )
        }
    })

    LoadingIndicator()
}

@Composable
internal fun LoadingIndicator() {
    val viewModel = biometricLoginViewModel()
    val commonState = viewModel.state.collectAsState()
    // StateMapper.map turns the collected common state into the biometric login state that holds
    // loginAuth.
    val biometricLoginState = StateMapper.map(commonState)
    val biometricLoginEffects = viewModel.effects
    // The loading view is shown only while loginAuth is Resource.Empty, and any other Resource
    // value hides it.
    LoadingScreen(biometricLoginState.loginAuth is Resource.Empty)
}

@Composable
fun BiometricLoginContents(onFallbackLogin: () -> Unit) {
    val viewModel = biometricLoginViewModel()
    val commonState = viewModel.state.collectAsState()
    // Wraps sendEvent so that the prompt callback and the dialog actions can forward
    // BiometricLoginAction values.
    val onEvent = { event: BiometricLoginAction -> viewModel.sendEvent(event) }
    val biometricLoginState = StateMapper.map(commonState)
    val biometricLoginEffects = viewModel.effects

    loginBackground()
    val activity =
        getActivity()
    // Without an activity, no prompt is built and no effects are collected, and only the fallback
    // check at the end still runs.
    if (activity != null) {
        // Allows only BIOMETRIC_STRONG authenticators; the title embeds the app name, and the
        // negative button uses the cancel text.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(
                stringResource(
                    R.string.loginBiometricPromptTitle,
                    stringResource(R.string.app_name)
                )
            )
            .setNegativeButtonText(stringResource(R.string.cancel))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()

        val biometricPrompt = BiometricPrompt(activity,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence,
                ) {
                    AppLog.tag("BiometricPrompt")
                    AppLog.d("onAuthenticationError() error code = $errorCode")
                    // Each listed code ends the attempt as Cancel, the two lockout codes are
                    // reported as locked with a pending kind, and any code not listed here sends
                    // no event.
                    when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_HW_UNAVAILABLE,
                        BiometricPrompt.ERROR_HW_NOT_PRESENT,
                        BiometricPrompt.ERROR_VENDOR,
                        BiometricPrompt.ERROR_NO_BIOMETRICS,
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                        BiometricPrompt.ERROR_NO_SPACE,
                        BiometricPrompt.ERROR_TIMEOUT,
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                        -> onEvent(BiometricLoginAction.Cancel)

                        // A temporary lockout is passed on as ServiceError.Pending.Waiting.
                        BiometricPrompt.ERROR_LOCKOUT,
                        -> onEvent(BiometricLoginAction.OnLocked(ServiceError.Pending.Waiting))

                        // A permanent lockout is passed on as ServiceError.Pending.Queued.
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                        -> onEvent(BiometricLoginAction.OnLocked(ServiceError.Pending.Queued))
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onEvent(BiometricLoginAction.OnSucceeded)
                }

                // Called for a biometric that is not recognised while the prompt stays open, so it
                // sends OnFailed rather than Cancel.
                override fun onAuthenticationFailed() {
                    onEvent(BiometricLoginAction.OnFailed)
                }
            })
        // Keyed on the effects flow, so collection runs once per flow instance and restarts only
        // if the view model exposes a different one.
        LaunchedEffect(biometricLoginEffects) {
            biometricLoginEffects.collect {
                when (it) {
                    is LoginEffect.NavigateHome -> {
                        // The prompt is shown in response to the NavigateHome effect.
                        biometricPrompt.authenticate(promptInfo)
                    }

                    is LoginEffect.NavigateFallbackLogin -> {
                        // Dismisses any prompt still on screen when fallback login is requested.
                        biometricPrompt.cancelAuthentication()
                    }

                    is LoginEffect.ShowDialog -> {
                        // When the dialog closes, lockout errors end as Cancel, and every other
                        // error is sent back as DismissDialog with the same error.
                        activity.showErrorDialog(it.appError, afterAction = {
                            when (it.appError) {
                                ServiceError.Pending.Waiting, ServiceError.Pending.Queued -> {
                                    onEvent(
                                        BiometricLoginAction.Cancel
                                    )
                                }

                                else -> {
                                    onEvent(
                                        BiometricLoginAction.DismissDialog(
                                            it.appError)
                                    )
                                }

                            }
                        }, settings = NetworkErrorDialogSettings.defaultSettings)
                    }

                    is LoginEffect.StartScreen -> {
                        activity.navigateToScreen(it.screenType)
                    }
                }
            }
        }
    }
    // Keyed on the mapped state, so the check runs again whenever that state changes, and
    // onFallbackLogin fires only when shouldFallbackLogin is true.
    LaunchedEffect(biometricLoginState) {
        if (biometricLoginState.shouldFallbackLogin) {
            onFallbackLogin()
        }
    }
}
