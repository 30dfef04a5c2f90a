/*
 * Builds the biometric authentication screen. A composable wires the store's state and effects to
 * a BiometricPrompt, and the screen entry decides what happens on fallback or success. Prompt
 * callbacks turn outcomes into AuthEvents sent to the store, and BiometricAuthEffectCollector
 * collects store effects to drive the prompt and dialogs. State changes then lead to passcode
 * navigation, or to finishing the activity with the card info. A loading overlay reads the store
 * state and shows while card info is Empty.
 */
package app.biometric

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.CardInfo2
import app.navigation.finishActivityWithResultNoAnimDefault
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import biometric.AuthEffect
import biometric.AuthEvent
import biometric.getBiometricAuthStore
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity
import kotlinx.coroutines.flow.Flow
import loadingview.LoadingScreen
import logging.AppLog

@Composable
internal fun BiometricAuthContents(
    onFallbackAuth: () -> Unit,
    onResult: (CardInfo2) -> Unit
) {
    val biometricAuthStore = getBiometricAuthStore()
    val authState by biometricAuthStore.state.collectAsState()

    val effect: Flow<AuthEffect> = biometricAuthStore.effects()

    // When getActivity returns null, no prompt is built and effects are not collected, but the
    // state-driven effect below still runs.
    val applicationContext: NetworkErrorActivity? = getActivity()
    if (applicationContext != null) {
        val fallbackDescription: String = stringResource(R.string.cardInfoAuthPurpose)
        // With only BIOMETRIC_STRONG allowed, the builder needs negative button text; pressing
        // that button arrives below as ERROR_NEGATIVE_BUTTON.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fallbackDescription)
            .setNegativeButtonText(stringResource(R.string.loginLockedDialogFallbackButton))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()

        val biometricPrompt =
            BiometricPrompt(applicationContext, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    AppLog.tag("BiometricPrompt")
                    AppLog.debug("onAuthenticationError() error code = $errorCode")

                    // Recoverable or user-driven errors send Retry. Temporary lockout sends
                    // OnLocked with Waiting, and permanent lockout sends it with Queued;
                    // AuthResultDispatcher later maps both to Cancelled. Any other code is only
                    // logged.
                    when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_HW_NOT_PRESENT,
                        BiometricPrompt.ERROR_HW_UNAVAILABLE,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_NO_BIOMETRICS,
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                        BiometricPrompt.ERROR_NO_SPACE,
                        BiometricPrompt.ERROR_TIMEOUT,
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_VENDOR -> {
                            biometricAuthStore.sendEvent(AuthEvent.Retry)
                        }
                        BiometricPrompt.ERROR_LOCKOUT -> {
                            biometricAuthStore.sendEvent(AuthEvent.OnLocked(ServiceError.Pending.Waiting))
                        }
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            biometricAuthStore.sendEvent(AuthEvent.OnLocked(ServiceError.Pending.Queued))
                        }
                    }
                }

                // Called for a biometric that was read but rejected; the prompt stays open while
                // the store receives Dismiss.
                override fun onAuthenticationFailed() {
                    biometricAuthStore.sendEvent(AuthEvent.Dismiss)
                }

                // The result's crypto object is not used; success reaches the store only as an
                // event.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    biometricAuthStore.sendEvent(AuthEvent.Succeeded)
                }
            })

        // Collection restarts only if the effects flow instance changes; the sendEvent reference
        // feeds dialog results back into the same store.
        LaunchedEffect(effect) {
            effect.collect(
                BiometricAuthEffectCollector(
                    biometricPrompt,
                    promptInfo,
                    applicationContext,
                    biometricAuthStore::sendEvent
                )
            )
        }
    }

    // Runs again for each new state value; fallback takes priority over a loaded card, and card
    // info that is not Success does nothing.
    LaunchedEffect(authState) {
        if (authState.shouldFallbackAuth) {
            onFallbackAuth()
        } else {
            val cardInfo = authState.cardInfo
            if (cardInfo is Resource.Success<CardInfo2>) {
                onResult(cardInfo.data)
            }
        }
    }
}

@Composable
fun BiometricAuthScreen() {
    val applicationContext = getActivity()

    // Fallback assumes the host is a BiometricAuthActivity and posts the passcode navigation to
    // the main looper 100 ms later, not during the effect.
    BiometricAuthContents(
        onFallbackAuth = {
            val activity = applicationContext as BiometricAuthActivity

            Handler(Looper.getMainLooper()).postDelayed({
                with(activity) {
                    navigateToPasscode()
                }
            }, 100L)
        },
        onResult = { cardInfo ->
            if (applicationContext != null) {
                // The card info goes back to the caller under the CARD_INFO_CONFIRM_AUTHENTICATED
                // extra with RESULT_OK, and then the activity finishes without animation.
                val resultIntent = Intent()
                resultIntent.putExtra("CARD_INFO_CONFIRM_AUTHENTICATED", cardInfo)
                applicationContext.let { activity ->
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finishActivityWithResultNoAnimDefault()
                }
            }
        }
    )

    BiometricAuthLoading()
}

@Composable
fun BiometricAuthLoading() {
    val biometricAuthStore = getBiometricAuthStore()
    val authState by biometricAuthStore.state.collectAsState()

    // The loading screen shows only while card info is Resource.Empty; any other Resource state
    // hides it.
    LoadingScreen(isLoading = authState.cardInfo is Resource.Empty)
}
