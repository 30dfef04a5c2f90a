/*
 * Sets the held credentials on the WebView via setBasicAuthCredentials, then proceeds the pending
 * auth request with the same username and password.
 */
package app.galtavia

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.webview.model.BasicAuthCredentials
import app.webview.setBasicAuthCredentials

class ProceedAuthAction(
    private val webView: WebView,
    private val credentials: BasicAuthCredentials,
    private val handler: HttpAuthHandler
) : () -> Unit {
    override fun invoke() {
        webView.setBasicAuthCredentials(credentials)
        handler.proceed(credentials.username, credentials.password)
    }
}
