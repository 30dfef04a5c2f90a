/*
 * Effects the store sends out: Dismiss, or an error dialog carrying the error, the triggering
 * event and the toggle value.
 */
package app.normevel.ui

import app.auth.state.ServiceError

sealed class NormeVelEffect {
    object Dismiss : NormeVelEffect()
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: NormeVelEvent,
        val toggleStatus: Boolean
    ) : NormeVelEffect()
}
