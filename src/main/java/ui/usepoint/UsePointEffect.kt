/*
 * One-shot outcomes of use-point events: an error dialog tied to the route that caused it, or a
 * web destination after a successful call.
 */
package ui.usepoint

import app.auth.state.ServiceError
import app.auth.state.WebDestination

sealed class UsePointEffect {
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: UsePointRoute
    ) : UsePointEffect()
    data class ApiSuccessForWebView(
        val webUrl: WebDestination
    ) : UsePointEffect()
}
