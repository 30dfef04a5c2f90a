/*
 * Relays WebView events to owner-supplied callbacks and keeps no state of its own. Page start and
 * finish are logged and forwarded with their URL. Errors become a LoadingFailed only for the main
 * frame. HTTP auth tries stored credentials before falling back to the owner.
 */
package galtavia.webview

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.findBasicAuthCredentials
import choice.toAuthResult
import app.auth.state.LoadingState
import logging.AppLog
import choice.AuthFailure
import choice.AuthSuccess

internal class GaltaViaWebViewClient(
    private val onPageStartedCallback: (url: String) -> Unit,
    private val onPageFinishedCallback: (url: String) -> Unit,
    private val onHttpAuthRequestCallback: (handler: HttpAuthHandler, host: String, realm: String) -> Unit,
    private val onHttpAuthProceededCallback: () -> Unit,
    private val onReceivedErrorCallback: (LoadingState.LoadingFailed) -> Unit,
    private val onInterceptRequestCallback: () -> Unit,
) : WebViewClient(){
    /**
     * @see [android.webkit.WebViewClient.onPageFinished]
     */
    override fun onPageFinished(view: WebView, url: String) {
        // Each page callback sets the same AppLog tag before logging, then forwards the URL.
        val localPrefix = "com.example.cardapp.galtaVia.WebView"
        AppLog.setTag(localPrefix)
        AppLog.log("GaltaViaWebViewClient#onPageFinished : url $url")
        onPageFinishedCallback(url)
    }

    /**
     * @see [android.webkit.WebViewClient.onPageStarted]
     */
    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        val localPrefix = "com.example.cardapp.galtaVia.WebView"
        AppLog.setTag(localPrefix)
        AppLog.log("GaltaViaWebViewClient#onPageStarted : url $url")
        onPageStartedCallback(url)
    }

    /**
     * @see [android.webkit.WebViewClient.onReceivedError]
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures such as images or scripts are dropped; only a failed top-level page
        // reaches the callback.
        if (request.isForMainFrame) {
            onReceivedErrorCallback(LoadingState.LoadingFailed(url = request.url.toString(), errorCode = error.errorCode, description = error.description.toString()))
        }
    }

    /**
     * @see [android.webkit.WebViewClient.onReceivedHttpAuthRequest]
     *
     * 基本認証: 保存済みの資格情報があればそれで認証を続行する
     */
    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // This is false when stored credentials should not be reused, such as after they were
        // rejected; the owner is then asked instead.
        if (handler.useHttpAuthUsernamePassword()) {
            when (val credentials = view.findBasicAuthCredentials(host, realm).toAuthResult()) {
                is AuthFailure -> onHttpAuthRequestCallback(handler, host, realm)
                is AuthSuccess -> {
                    // Answer with the found credentials and tell the owner that authentication
                    // went ahead without prompting.
                    handler.proceed(credentials.value.username, credentials.value.password)
                    onHttpAuthProceededCallback()
                }
            }
        } else {
            // The owner receives the handler and is left to proceed or cancel it.
            onHttpAuthRequestCallback(handler, host, realm)
        }
    }

    /**
     * @see [android.webkit.WebViewClient.shouldInterceptRequest]
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // This runs for every request on a background thread, with no request details passed on.
        // Returning the default null lets the WebView load as usual.
        onInterceptRequestCallback()
        return super.shouldInterceptRequest(view, request)
    }
}
