/*
 * Shows the URL passed in the launching intent inside one lazily built WebView. If the URL's
 * navigation type does not open in a web view, the activity hands the URL to openUrlInWebView and
 * closes. Errors go through showErrorDialog, which returns early while the inherited dialog
 * reports as showing. The window is marked secure when the activity is created, and stored HTTP
 * auth credentials are cleared when it is destroyed.
 */
package jp.co.jaldevik.my.ui.core.view.webview

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewDatabase
import androidx.compose.runtime.Composable
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.LoadingState
import app.auth.state.NavigationType
import app.auth.state.ServiceError
import logging.AppLog
import ui.core.AuthStoreEvent
import webauth.WebContentsActivityBase
import webauth.WebViewRoute
import webview.state.WebViewScreen
import webview.state.opensInWebView

class WebContentsActivity : WebContentsActivityBase() {

    fun getToolbarSettings() = null

    fun isToolbarVisible() = false

    /**
     * The WebView is built on first access, which happens when Content passes it to WebViewRoute,
     * so the settings below apply before any page loads.
     */
    private val webView: WebView by lazy {
        WebView(this).apply {
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                // Adds "/WebView" to the platform's default user agent, so pages can tell they are
                // running inside this screen.
                userAgentString = "$userAgentString/WebView"
                domStorageEnabled = true
                databaseEnabled = true
                // Every load goes to the network and skips the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                // Pages loaded over HTTPS may not load HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        hideCancelButton: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // A second error only adds a log line while a dialog is already up, so stacked dialogs do
        // not hide each other.
        if (isDialogShowing(dialog)) {
            AppLog.tag("showErrorDialog")
            AppLog.log("dialog already shown.")
            return
        }
        // A Loaded value arriving as the error shows the session-expired dialog. Every other error
        // shows the generic app error dialog with the caller's callbacks and network settings.
        dialog = when (appError) {
            is LoadingState.Loaded -> {
                ErrorDialogs.showSessionExpiredDialog(this)
            }
            else -> {
                ErrorDialogs.showAppErrorDialog(
                    this,
                    appError,
                    beforeAction = beforeAction,
                    afterAction = afterAction,
                    networkErrorDialogSettings = networkErrorDialogSettings,
                )
            }
        }
        dialog?.show()
    }

    @Composable
    override fun Content() {
        // With no TARGET_URL extra, the activity finishes and nothing is composed.
        val url = intent.getStringExtra("TARGET_URL") ?: return finish()
        if (NavigationType.from(appConfig, url).opensInWebView) {
            WebViewScreen {
                // The IS_SEND_AA extra defaults to true, and it sets whether WebViewRoute shows a
                // back control.
                val isSendAA = intent.getBooleanExtra("IS_SEND_AA", true)
                WebViewRoute(
                    targetUrl = url,
                    showBack = isSendAA,
                    webView = webView,
                )
            }
        } else {
            this.openUrlInWebView(url)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ユーザ操作でスクリーンショットを取れないようにする
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        // WebViewに保存されたHTTP認証情報を削除する
        WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword()
        setVisible(false)
        super.onDestroy()
    }
}
