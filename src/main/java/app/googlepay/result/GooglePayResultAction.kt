/*
 * Closed set of Google Pay result screen actions; GetTokenStatusAction carries a token id, and
 * ShowErrorDialogAction carries the error, its source event and a reload flag.
 */
package app.googlepay.result

import app.auth.state.ServiceError

sealed class GooglePayResultAction {
    data class GetTokenStatusAction(
        val tokenId: String,
    ) : GooglePayResultAction()

    object InitAction : GooglePayResultAction()

    object ClickAction : GooglePayResultAction()

    data class ShowErrorDialogAction(
        val appError: ServiceError,
        val sourceEvent: GooglePayResultEvent,
        val isReload: Boolean
    ) : GooglePayResultAction()

    object BackAction : GooglePayResultAction()

}
