/*
 * Defines the events the web view store reacts to: page lifecycle and progress, new windows,
 * downloads, errors and basic-auth steps. Each is a data class, so equal payloads compare equal;
 * the auth events carry callbacks that the handlers either pass on to the dialog or invoke.
 */
package webview.state

import app.auth.state.ServiceError
import app.webview.model.BasicAuthCredentials
import app.webview.model.DownloadContent
import app.webview.model.WebViewUrl
import ui.core.AuthStoreEvent

sealed class WebViewAction2: AuthStoreEvent {
    data class OnPageStarted(
        val webViewUrl: WebViewUrl
    ) : WebViewAction2()
    data class OnShouldOverrideUrlLoading(
        val webViewUrl: WebViewUrl
    ) : WebViewAction2()
    /**
     * Raw integer progress, while the state keeps its progress as a Float.
     */
    data class OnProgressChange(
        val progress: Int
    ): WebViewAction2()
    data class OnCreateNewWindow(
        val webViewUrl: WebViewUrl
    ): WebViewAction2()

    data class OnPageFinished(
        val url: String
    ) : WebViewAction2()

    data class OnDownloadContentDetected(
        val content: DownloadContent
    ) : WebViewAction2()

    data class OnReceivedError(
        val error: ServiceError
    ) : WebViewAction2()

    sealed class AuthAction : WebViewAction2() {
        /**
         * Declared inside AuthAction but extends WebViewAction2 directly, so a when over
         * AuthAction subtypes does not match it; the same holds for OnBasicAuthNeeded.
         */
        data class OnSuccess(val host: String, val realm: String) : WebViewAction2()
        data class OnBasicAuthNeeded(
            val host: String,
            val realm: String,
            val onSignIn: (BasicAuthCredentials) -> Unit,
            val onCancel: () -> Unit
        ) : WebViewAction2()
        data class SignInButtonTapped(
            val credentials: BasicAuthCredentials,
            val onCompletion: () -> Unit
        ) : AuthAction()

        data class CancelButtonTapped(
            val onCompletion: () -> Unit
        ) : AuthAction()
    }
}
