/*
 * Effects are one-shot signals; ShowDialog carries the error and the event that raised it.
 */
package biometric

import app.auth.state.ServiceError

sealed class AuthEffect {
    object Idle : AuthEffect()
    object Close: AuthEffect()
    object FallbackAuth: AuthEffect()

    data class ShowDialog(val appError: ServiceError, val sourceEvent: AuthEvent) : AuthEffect()
}
