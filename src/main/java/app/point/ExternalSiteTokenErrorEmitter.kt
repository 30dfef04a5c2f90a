/*
 * Sends an error dialog effect for a failed onetime token result, attaching the given event to the
 * dialog.
 */
package app.point

import ui.core.ActionFlow
import app.auth.state.ServiceError

internal class ExternalSiteTokenErrorEmitter(
    private val flow: ActionFlow<PointTopEffect>,
    private val callback: PointTopEvent,
) {
    suspend operator fun invoke(error: ServiceError) {
        flow.send(PointTopEffect.ShowErrorDialog(error, callback))
    }
}
