/*
 * One-shot screen commands: closing, or showing an error dialog.
 */
package elredor

import app.auth.state.ServiceError

sealed class Effect {
    object Close : Effect()
    data class ShowDialog(
        val appError: ServiceError,
        val sourceEvent: Action,
        val toggleStatus: Boolean,
    ) : Effect()
}
