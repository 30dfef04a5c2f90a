/*
 * One-off effects the processor sends: an error dialog, or Idle after success.
 */
package app.payment.settings

import app.auth.state.ServiceError

sealed class Effect {
    // show error dialog
    data class ShowDialog(
        val appError: ServiceError
    ) : Effect()

    object Idle: Effect()
}
