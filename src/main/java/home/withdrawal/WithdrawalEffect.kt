/*
 * Defines the withdrawal home's one-shot error-dialog effect. It carries the service error and the
 * event that caused it, and each value can be read under two names.
 */
package home.withdrawal

import app.auth.state.ServiceError

sealed class WithdrawalEffect {
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: WithdrawalEvent,
    ) : WithdrawalEffect() {
        val failure: ServiceError
            get() = appError

        val event: WithdrawalEvent
            get() = sourceEvent
    }

    /** The screen's name for [ShowErrorDialog]. */
    typealias ShowError = ShowErrorDialog
}
