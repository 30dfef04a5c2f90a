/*
 * Wraps one ShowDialog effect as a no-argument callback that, when invoked, turns the effect's
 * error into an AuthEvent and passes it to onResult.
 */
package app.biometric

import app.auth.state.ServiceError
import biometric.AuthEffect
import biometric.AuthEvent

class AuthResultDispatcher(
    private val event: AuthEffect.ShowDialog,
    private val onResult: (AuthEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        val error = event.appError

        // Waiting and Queued map to Cancelled; every other error is passed back inside
        // DismissDialog.
        if (error == ServiceError.Pending.Waiting || error == ServiceError.Pending.Queued) {
            onResult(AuthEvent.Cancelled)
        } else {
            onResult(AuthEvent.DismissDialog(event.appError))
        }
    }
}
