/*
 * Completion that saves the credentials on the WebView through setBasicAuthCredentials, then
 * answers the auth challenge on the handler with the same username and password.
 */
package webauth

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.webview.model.BasicAuthCredentials
import app.webview.setBasicAuthCredentials

internal class ProceedAuthLambda(
    private val webView: WebView,
    private val credentials: BasicAuthCredentials,
    private val authHandler: HttpAuthHandler
) : () -> Unit {
    override operator fun invoke() {
        webView.setBasicAuthCredentials(credentials)
        authHandler.proceed(credentials.username, credentials.password)
    }
}
