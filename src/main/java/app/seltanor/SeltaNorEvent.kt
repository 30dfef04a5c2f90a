/*
 * Events sent on the store's channel: an error dialog keeping its triggering action, or a browser
 * launch.
 */
package app.seltanor

import app.auth.state.ServiceError
import app.auth.state.WebDestination

sealed class SeltaNorEvent {
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: SeltaNorAction) : SeltaNorEvent() {
    }

    data class OpenBrowser(val webUrl: WebDestination) : SeltaNorEvent() {
    }
}
