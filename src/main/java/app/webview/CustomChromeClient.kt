/*
 * Logs WebChromeClient callbacks and forwards page progress and pop-up window requests to the
 * callbacks given at construction. For a new-window request, onCreateWindow builds a throwaway
 * WebView and hands it to the engine through the message's WebViewTransport. That WebView's own
 * client waits for the first page start, wraps the URL as a WebViewUrl classified by
 * NavigationType against appConfig, sends it to onCreateNewWindow, and then stops and destroys the
 * WebView. The download and error callbacks are wired only into that pop-up WebView. JavaScript
 * dialogs and console messages are logged and then left to the superclass.
 */
package app.webview

import android.graphics.Bitmap
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.auth.state.LoadingState
import app.auth.state.NavigationType
import app.auth.state.ServiceError
import app.model.AppConfig
import app.webview.model.DownloadContent
import app.webview.model.WebViewUrl
import logging.AppLog

/**
 * appConfig classifies pop-up URLs, and onProgressChange receives each progress value. The other
 * four callbacks are used only by the pop-up WebView built in onCreateWindow.
 */
class CustomChromeClient(
    private val appConfig: AppConfig,
    private val onProgressChange: (progress: Int) -> Unit,
    private val onCreateNewWindow: (WebViewUrl) -> Unit,
    private val onDownloadStart: (DownloadContent) -> Unit,
    private val onDownloadRejected: (description: ServiceError) -> Unit,
    private val onReceiveError: (description: ServiceError) -> Unit,
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onConsoleMessage]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("message = ${consoleMessage?.message()}")
        // Only logs; the console message is still handled by the superclass. A null message logs
        // as "message = null" because of the safe call.
        return super.onConsoleMessage(consoleMessage)
    }

    // 新しいウィンドウを開く場合に呼ばれる
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onCreateWindow]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("isDialog = $isDialog. isUserGesture = $isUserGesture. originalUrl = ${view.originalUrl} resultMsg = $resultMsg")

        // The pop-up WebView shares the opener's context and exists only until its first page
        // start reveals where the pop-up wants to go.
        val newWebView = WebView(view.context).apply {
            // Download requests from the pop-up go to FileDownloadListener with this client's
            // download callbacks. Inside apply, context is the new WebView's own.
            setDownloadListener(
                FileDownloadListener(
                    context = context,
                    onDownloadStart = onDownloadStart,
                    onDownloadRejected = onDownloadRejected,
                )
            )
            // Every override here except onPageStarted and onReceivedError only logs and defers to
            // the default WebViewClient.
            webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: Inside WebChromeClient] [WebViewClient#onLoadResource]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("url = $url")
                    super.onLoadResource(view, url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: Inside WebChromeClient] [WebViewClient#onPageFinished]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("url = $url")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: Inside WebChromeClient] [WebViewClient#onPageStarted]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("url = $url")

                    // The first page start is where the pop-up's target URL becomes known. Here
                    // view is the pop-up WebView, so originalUrl is read from it and not from the
                    // opener.
                    val webUrl = WebViewUrl(url, NavigationType.from(appConfig, url), view.originalUrl)
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("WebUrlType = ${webUrl.type}")

                    onCreateNewWindow(webUrl)
                    // URLは呼び出し元へ渡し、新しいWebView自体は読み込まずに破棄する
                    stopLoading()
                    // stopLoading and destroy resolve to the apply receiver, the pop-up WebView,
                    // since WebViewClient has no such methods. Nothing may use this view after
                    // destroy, which is why these calls come last.
                    destroy()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    super.onReceivedError(view, request, error)
                    val requestUrl = request.url.toString()

                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: CustomWebViewClient#onReceiveError]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("method = ${request.method}\nheaders = ${request.requestHeaders}\nurl = ${request.url}\nisFroMainFrame = ${request.isForMainFrame}")
                    // Only main-frame failures reach onReceiveError, passed as a LoadingFailed
                    // ServiceError. Failed images, scripts and other subresources are only logged.
                    if (request.isForMainFrame) {
                        onReceiveError(
                            LoadingState.LoadingFailed(
                                url = requestUrl,
                                errorCode = error.errorCode,
                                description = error.description.toString()
                            )
                        )
                    }
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest,
                ): WebResourceResponse? {
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: Inside WebChromeClient] [WebViewClient#shouldInterceptRequest]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("method = ${request.method}\nheaders = ${request.requestHeaders}\nurl = ${request.url}\nisFroMainFrame = ${request.isForMainFrame}")
                    // The cookie string is split on ";" for one log line per cookie. For example,
                    // "a=1; b=2" logs "Cookie: a=1" and "Cookie:  b=2", keeping the leading space.
                    // A null cookie sends null to the logger.
                    val cookie = view.getCookie(request.url.toString())
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug(cookie?.split(";")?.joinToString("\n") { "Cookie: $it" })
                    return super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.lifecycle("[LIFECYCLE: Inside WebChromeClient] [WebViewClient#shouldOverrideUrlLoading]")
                    AppLog.logger.tag("com.example.app.WebView")
                    AppLog.logger.debug("method = ${request?.method}\nheaders = ${request?.requestHeaders}\nurl = ${request?.url}\nisFroMainFrame = ${request?.isForMainFrame}")
                    // The default returns false, so the pop-up keeps navigating inside itself
                    // until onPageStarted hands the URL off.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        // The engine expects the new WebView to be placed in the transport before the message is
        // sent. Returning true then tells it a window was created.
        val transport = resultMsg?.obj as WebView.WebViewTransport?
        if (resultMsg != null && transport != null) {
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }
        // Without a message or transport, the new WebView goes unused and the superclass decides,
        // which by default declines to open a window.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onJsAlert]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("message = $message")
        // Only logs; how the alert is shown is left to the superclass. The confirm, prompt and
        // before-unload hooks below follow the same pattern.
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onJsBeforeUnload]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("url = $url\n message = $message")
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onJsConfirm]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("message = $message")
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
    ): Boolean {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onJsPrompt]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("message = $message")
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.lifecycle("[LIFECYCLE: CustomWebChromeClient#onProgressChanged]")
        AppLog.logger.tag("com.example.app.WebView")
        AppLog.logger.debug("newProgress = $newProgress")
        // The engine reports progress from 0 to 100, and each value is passed on unchanged. The
        // superclass is not called.
        onProgressChange(newProgress)
    }
}
