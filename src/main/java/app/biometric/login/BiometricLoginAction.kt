/*
 * Events that drive biometric login: requests (Authenticate, Retry, Cancel), outcomes
 * (OnSucceeded, OnFailed, OnLocked) and DismissDialog, which carries the error being dismissed.
 */
package app.biometric.login

import app.auth.state.ServiceError
import ui.core.AuthStoreEvent

sealed class BiometricLoginAction : AuthStoreEvent {
    object Authenticate : BiometricLoginAction()
    object OnSucceeded : BiometricLoginAction()
    data class OnLocked(val biometricsError: ServiceError.Pending) : BiometricLoginAction()
    object OnFailed : BiometricLoginAction()
    object Retry : BiometricLoginAction()
    object Cancel : BiometricLoginAction()
    data class DismissDialog(val sourceError: ServiceError) : BiometricLoginAction()
}
