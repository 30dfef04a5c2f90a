/*
 * Events fed into the auth store cover page-load progress and errors, authentication results,
 * navigation (reload, back, dismiss) and the basic-auth dialog flow.
 */
package evsano

import app.auth.state.LoadingState
import app.auth.state.Resource
import app.webview.model.BasicAuthCredentials
import ui.core.AuthStoreEvent

sealed class Event : AuthStoreEvent {
    object Start : Event()
    data class PageStarted(val url: String) : Event()
    data class PageFinished(val url: String) : Event()
    data class ReceivedError(val loadingFailedInfo: LoadingState.LoadingFailed) : Event()
    data class AuthenticationResult(val result: Resource<Unit>) : Event()
    object Reload : Event()
    object Back : Event()
    object Dismiss : Event()

    /**
     * A when over BasicAuth subtypes matches only SignInButtonTapped and CancelButtonTapped,
     * because BasicAuthNeeded and BasicAuthDismissed are nested here in name only.
     */
    sealed class BasicAuth : Event() {
        /**
         * BasicAuthNeededCoroutine hands these callbacks unchanged into the sign-in prompt.
         */
        data class BasicAuthNeeded(
            val host: String,
            val realm: String,
            val onSignIn: (BasicAuthCredentials) -> Unit,
            val onCancel: () -> Unit
        ) : Event()

        data class SignInButtonTapped(
            val credentials: BasicAuthCredentials,
            val onCompletion: () -> Unit
        ) : BasicAuth()

        data class CancelButtonTapped(
            val onCompletion: () -> Unit
        ) : BasicAuth()

        /**
         * Like BasicAuthNeeded, this is an Event and not a BasicAuth.
         */
        object BasicAuthDismissed : Event()
    }
}
