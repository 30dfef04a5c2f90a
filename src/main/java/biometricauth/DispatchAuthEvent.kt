package biometricauth

import app.auth.state.PasscodeStatus
import app.auth.state.ServiceError
import app.biometric.logic.ProcessorEffect
import app.biometric.logic.ProcessorEvent

/**
 * Dismiss callback for the error dialog. The effect must be a ShowErrorDialog, otherwise the cast
 * in invoke throws.
 */
class DispatchAuthEvent(private val event: ProcessorEffect, private val dispatch: (ProcessorEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        when ((event as ProcessorEffect.ShowErrorDialog).appError) {
            // Lockout errors and the auth limit restart authentication (the passcode check, which
            // shows the pay lock); any other error is reported back with the dialog dismissal.
            ServiceError.Pending.Waiting, ServiceError.Pending.Queued -> dispatch(ProcessorEvent.OnStarted)
            is PasscodeStatus.AuthLimitsOver -> dispatch(ProcessorEvent.OnStarted)
            else -> dispatch(ProcessorEvent.DismissDialog(event.appError))
        }
    }
}
