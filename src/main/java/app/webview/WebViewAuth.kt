/*
 * WebView extensions store and look up HTTP Basic credentials by host and realm, and turn them
 * into an Authorization header. On API 26 and above, storage goes through WebViewDatabase; older
 * versions call the WebView's own methods. findBasicAuthHeader chains the credential lookup into
 * basicAuthHeader.
 */
package app.webview

import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewDatabase
import app.auth.state.applyIfNonNull
import app.ui.extensions.encodeBase64
import app.webview.model.BasicAuthCredentials
import arrow.core.toOption

/**
 * The receiver is never used, so this also works on a null WebView.
 */
fun WebView?.getCookie(url: String?): String? = CookieManager.getInstance().getCookie(url)

fun WebView.setBasicAuthCredentials(credentials: BasicAuthCredentials) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        WebViewDatabase.getInstance(context).setHttpAuthUsernamePassword(
            credentials.host,
            credentials.realm,
            credentials.username,
            credentials.password
        )
    } else {
        setHttpAuthUsernamePassword(
            credentials.host,
            credentials.realm,
            credentials.username,
            credentials.password
        )
    }
}

fun WebView.findBasicAuthCredentials(host: String, realm: String): BasicAuthCredentials? =
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        WebViewDatabase.getInstance(this.context)
            .getHttpAuthUsernamePassword(host, realm)
    } else {
        this.getHttpAuthUsernamePassword(host, realm)
    })
        .toOption()
        .filter { creds -> creds.size == 2 }
        .map { (username, password) ->
            BasicAuthCredentials(
                host = host,
                realm = realm,
                username = username,
                password = password
            )
        }
        .orNull()

fun WebView.findBasicAuthHeader(host: String, realm: String): Map<String, String>? =
    this::findBasicAuthCredentials.applyIfNonNull(host, realm)
        ?.let { basicAuthHeader(it) }

/**
 * Joins username and password with a colon, encodes that pair, and prefixes it with "Basic".
 */
fun WebView.basicAuthHeader(credentials: BasicAuthCredentials): Map<String, String> =
    "${credentials.username}:${credentials.password}"
        .let {
            "Basic ${it.encodeBase64()}"
        }
        .let {
            mapOf("Authorization" to it)
        }
