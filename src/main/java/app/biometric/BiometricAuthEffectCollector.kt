/*
 * Reacts to each AuthEffect from the auth store by driving the biometric prompt or the host
 * activity. Idle sends a BiometricAuthActivity host to the passcode screen, Close starts
 * authentication, and FallbackAuth cancels it. ShowDialog shows the activity's error dialog, whose
 * after-action reports back through onEvent.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import biometric.AuthEffect
import biometric.AuthEvent
import jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity
import kotlinx.coroutines.flow.FlowCollector

class BiometricAuthEffectCollector(
    private val prompt: BiometricPrompt,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val activity: NetworkErrorActivity,
    private val onEvent: (AuthEvent) -> Unit
) : FlowCollector<AuthEffect> {
    override suspend fun emit(value: AuthEffect) {
        // An Idle effect does nothing when the activity is not a BiometricAuthActivity.
        when (value) {
            is AuthEffect.Idle -> {
                (activity as? BiometricAuthActivity)?.navigateToPasscode()
            }
            is AuthEffect.Close -> {
                prompt.authenticate(promptInfo)
            }
            is AuthEffect.ShowDialog -> {
                // The after-action turns the effect's error into Cancelled or DismissDialog; the
                // three button actions given in settings do nothing.
                activity.showErrorDialog(
                    appError = value.appError,
                    afterAction = AuthResultDispatcher(value, onEvent),
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = ResetAction,
                        actionOnTapEvent = DismissAction,
                        actionCancel = CancelAction,
                        isOnLoadScreen = false
                    )
                )
            }
            is AuthEffect.FallbackAuth -> {
                prompt.cancelAuthentication()
            }
        }
    }
}
