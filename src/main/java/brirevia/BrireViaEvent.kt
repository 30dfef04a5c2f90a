/*
 * Events BrireVia emits: show an error dialog for a failed action, or open a browser with a
 * one-time token.
 */
package brirevia

import app.auth.state.ServiceError

sealed class BrireViaEvent {

    /**
     * Keeps the action that failed, so the dialog can refer back to it.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: BrireViaAction,
    ): BrireViaEvent()

    data class OpenBrowserWithOnetimeToken(
        val onetimeToken: String,
        val webUrl: String
    ): BrireViaEvent()
}
