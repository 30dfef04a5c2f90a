/*
 * Takes credentials entered in the auth dialog and sends a sign-in event. The event carries the
 * credentials and a ProceedAuthAction bound to the same WebView and handler, which proceeds the
 * request once invoked.
 */
package app.galtavia

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import evsano.Event
import app.webview.model.BasicAuthCredentials

class CredentialsCallback(
    private val onAction: (Event) -> Unit,
    private val webView: WebView,
    private val handler: HttpAuthHandler
) : (BasicAuthCredentials) -> Unit {
    override fun invoke(credentials: BasicAuthCredentials) {
        onAction.invoke(
            Event.BasicAuth.SignInButtonTapped(
                credentials,
                ProceedAuthAction(webView, credentials, handler)
            )
        )
    }
}
