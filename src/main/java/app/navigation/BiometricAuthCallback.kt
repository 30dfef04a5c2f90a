/*
 * Maps the prompt's three callbacks onto five lambdas, with errors split by their code.
 */
package app.navigation

import androidx.biometric.BiometricPrompt

/**
 * Hands the device's answer to a biometric prompt on: a temporary or permanent lockout, any other
 * error (cancelled, no hardware, no enrolment, ...), a recognised or an unrecognised biometric.
 */
class BiometricAuthCallback(
    private val lockedTemp: () -> Unit,
    private val lockedPermanent: () -> Unit,
    private val cancelled: () -> Unit,
    private val succeeded: () -> Unit,
    private val failed: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * errString is ignored; every error code but the two lockouts, user cancellation included,
     * reaches cancelled.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT -> lockedTemp()
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> lockedPermanent()
            else -> cancelled()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = succeeded()

    /**
     * The prompt stays open after an unrecognised biometric, so failed can run several times
     * before a success or an error.
     */
    override fun onAuthenticationFailed() = failed()
}
