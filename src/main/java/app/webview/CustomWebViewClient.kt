/*
 * Logs WebViewClient callbacks for the main WebView and turns the ones that matter into calls on
 * the constructor callbacks. Each page start and each override check wraps its URL as a WebViewUrl
 * whose NavigationType comes from appConfig. shouldOverrideUrlLoading then uses that type to
 * decide whether the WebView loads the URL itself. Main-frame load errors go out as LoadingFailed,
 * and HTTP basic auth is answered from credentials found on the view or handed to the caller with
 * the live handler. SSL, HTTP and resource callbacks are only logged before the superclass runs.
 */
package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.auth.state.LoadingState
import app.auth.state.NavigationType
import app.auth.state.ServiceError
import app.model.AppConfig
import app.webview.model.WebViewUrl
import logging.AppLog
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

/**
 * onBasicAuthNeeded receives the live HttpAuthHandler, so its receiver must call proceed or cancel
 * for the pending request to finish.
 */
class CustomWebViewClient(
    private val appConfig: AppConfig,
    private val onShouldOverrideUrlLoading: (url: WebViewUrl) -> Unit,
    private val onLoadPageStarted: (url: WebViewUrl) -> Unit,
    private val onLoadPageFinished: (url: String) -> Unit,
    private val onReceivedError: (description: ServiceError) -> Unit,
    private val onBasicAuthSuccess: (host: String, realm: String) -> Unit,
    private val onBasicAuthNeeded: (handler: HttpAuthHandler, host: String, realm: String) -> Unit,
) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onLoadResource]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("url = $url")

        super.onLoadResource(view, url)
    }

    /**
     * The superclass is not called. onLoadPageFinished gets the raw URL string, unlike
     * onLoadPageStarted, which gets the classified WebViewUrl.
     */
    override fun onPageFinished(view: WebView, url: String) {

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onPageFinished]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("url = $url")

        onLoadPageFinished(url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        // This is built the same way as in shouldOverrideUrlLoading, so a URL gets the same
        // NavigationType in both callbacks.
        val webUrl = WebViewUrl(url, NavigationType.from(appConfig, url), view.originalUrl)

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onPageStarted]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("WebViewRequestUrl: $url")

        onLoadPageStarted(webUrl)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        val requestUrl = request.url.toString()

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onReceiveError]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("method = ${request.method}\nheaders = ${request.requestHeaders}\nurl = ${request.url}\nisFroMainFrame = ${request.isForMainFrame}\ndescription = ${error.description}")
        // Only main-frame failures are forwarded. Subresource errors end at the log line above.
        if (request.isForMainFrame) {
            onReceivedError(
                LoadingState.LoadingFailed(
                    url = requestUrl,
                    errorCode = error.errorCode,
                    description = error.description.toString()
                )
            )
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String,
    ) {

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onReceiveHttpAuthRequest]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("host = $host, realm = $realm")
        // Inside apply, useHttpAuthUsernamePassword is the handler's method. When it returns
        // false, stored credentials are not used and the caller always decides.
        handler.apply {
            if (useHttpAuthUsernamePassword()) {
                // toOption turns a null lookup result into None. In that case the handler goes to
                // the caller untouched, and the caller must still proceed or cancel it.
                when (val authResult = view.findBasicAuthCredentials(host, realm).toOption()) {
                    None -> onBasicAuthNeeded(handler, host, realm)

                    is Some -> {
                        val credentials = authResult.value
                        val username = credentials.username

                        AppLog.logger.tag("com.example.app.WebView")
                        AppLog.logger.debug("getHttpUsernameAndPassword. username=$username")

                        // Success is reported as soon as the credentials are given to the handler,
                        // without waiting for any reply from the server.
                        handler.proceed(credentials.username, credentials.password)
                        onBasicAuthSuccess(host, realm)
                    }
                }
            } else {
                onBasicAuthNeeded(handler, host, realm)
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onReceivedHttpError]")
        AppLog.logger.tag("com.example.app.WebView")
        // With null arguments, %b prints "false" and %d prints "null". For example, a null request
        // logs "isFroMainFrame = false" rather than "null".
        AppLog.logger.debug(String.format(
            "method = %s\n" +
                    "requestHeaders = %s\n" +
                    "url = %s\n" +
                    "isFroMainFrame = %b\n" +
                    "statusCode = %d\n" +
                    "responseHeaders = %s\n" +
                    "description = %s",
            request?.method,
            request?.requestHeaders,
            request?.url,
            request?.isForMainFrame,
            errorResponse?.statusCode,
            errorResponse?.responseHeaders,
            errorResponse?.reasonPhrase
        ))
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onReceivedSslError]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("primaryError = ${error?.primaryError}\nurl = ${error?.url}\ncertificate = ${error?.certificate}")
        // Only logs. The superclass then handles the error, and by default it cancels the load.
        super.onReceivedSslError(view, handler, error)
    }


    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#shouldInterceptRequest]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("method = ${request.method}\nheaders = ${request.requestHeaders}\nurl = ${request.url}\nisFroMainFrame = ${request.isForMainFrame}")
        // One log line is written per ";"-separated cookie. For example, "a=1; b=2" logs
        // "WebViewCookie: a=1" and "WebViewCookie:  b=2". Returning the superclass's result leaves
        // the request to the WebView's normal loading.
        val cookie = view.getCookie(request.url.toString())
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug(cookie?.split(";")?.joinToString("\n") { "WebViewCookie: $it" })
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        val requestUrl = request.url.toString()
        val webUrl = WebViewUrl(requestUrl, NavigationType.from(appConfig, requestUrl), view.originalUrl)

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#shouldOverrideUrlLoading]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("method = ${request.method}\nheaders = ${request.requestHeaders}\nurl = ${request.url}\nisFroMainFrame = ${request.isForMainFrame}")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("WebUrlType = ${webUrl.type}")
        // The callback runs for every URL type, including SAME types that the WebView then loads
        // itself.
        onShouldOverrideUrlLoading(webUrl)

        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.info("[LIFECYCLE-INFO: CustomWebViewClient#shouldOverrideUrlLoading] returns.")

        // true の場合はWebView内で読み込まない
        return when (webUrl.type) {
            // Because this when is used as an expression over the enum, it must list every
            // NavigationType, so a new constant will not compile until it is placed in a branch.
            // For example, a CUSTOM_URL_SCHEME URL returns true, and only
            // onShouldOverrideUrlLoading ever handles it.
            NavigationType.EXTERNAL_LINK,
            NavigationType.EXTERNAL_LINK_WITH_BRACKET,
            NavigationType.EXTERNAL_DOMAIN_LINK,
            NavigationType.EXTERNAL_DOMAIN_LINK_WITH_BRACKET,
            NavigationType.EXTERNAL_APP_INTENT,
            NavigationType.EXTERNAL_APP_PASSBOOK,
            NavigationType.CUSTOM_URL_SCHEME,
            NavigationType.CHANGED_WEBVIEW_URL_FROM_INTENT,
            -> true

            // These types stay in the WebView after the callback above has already seen them.
            NavigationType.SAME,
            NavigationType.SAME_WITH_BRACKET,
            NavigationType.SAME_WITH_BRACKET_GETP,
            -> false
        }
    }
}
