/*
 * Hosts a caller-supplied WebView in Compose, connects its chrome client, page client and download
 * listener to the given callbacks, and starts the first load. All of this setup happens in the
 * AndroidView factory, which runs when the view is first created. There is no update block, so
 * later changes to targetUrl, authenticate or the callbacks are not applied by this code.
 */
package webview

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import app.ui.LocalAppConfig
import app.webview.CustomChromeClient
import app.webview.CustomWebViewClient
import app.webview.FileDownloadListener
import app.webview.model.DownloadContent
import app.webview.model.WebViewUrl
import app.auth.state.ServiceError
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.adobe.marketing.mobile.Identity

//WebViewConfiguration
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContent(
    modifier: Modifier = androidx.compose.ui.Modifier,
    webView: WebView,
    targetUrl: String,
    authenticate: Boolean = false,
    onLoadPageStarted: (WebViewUrl) -> Unit,
    onShouldOverrideUrlLoading: (WebViewUrl) -> Unit,
    onProgressChange: (Int) -> Unit,
    onCreateNewWindow: (WebViewUrl) -> Unit,
    onLoadPageFinished: (String) -> Unit,
    onDownloadStart: (DownloadContent) -> Unit,
    onDownloadRejected: (ServiceError) -> Unit,
    onBasicAuthSuccess: (String, String) -> Unit = { _, _ -> },
    onBasicAuthNeeded: (HttpAuthHandler, String, String) -> Unit = { _, _, _ -> },
    onReceiveError: (ServiceError) -> Unit = {}
) {
    // Read here in composition because the factory lambda is not composable; the same config is
    // passed to both clients.
    val appConfig = LocalAppConfig.current

    AndroidView(
        factory = { context ->
            webView.apply {
                // MATCH_PARENT in both directions makes the WebView fill whatever size the
                // modifier gives the AndroidView.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // onDownloadStart, onDownloadRejected and onReceiveError are also passed to the
                // page client or the download listener, so one handler can be called from more
                // than one source.
                webChromeClient = CustomChromeClient(
                    appConfig = appConfig,
                    onProgressChange = onProgressChange,
                    onCreateNewWindow = onCreateNewWindow,
                    onDownloadStart = onDownloadStart,
                    onDownloadRejected = onDownloadRejected,
                    onReceiveError = onReceiveError
                )
                webViewClient = CustomWebViewClient(
                    appConfig = appConfig,
                    onShouldOverrideUrlLoading = onShouldOverrideUrlLoading,
                    onLoadPageStarted = onLoadPageStarted,
                    onLoadPageFinished = onLoadPageFinished,
                    onReceivedError = onReceiveError,
                    onBasicAuthSuccess = onBasicAuthSuccess,
                    onBasicAuthNeeded = onBasicAuthNeeded
                )
                // The download listener uses the context from the factory. Below, when
                // authenticate is set, post runs loadUrl on the view's UI thread, as WebView
                // requires, whatever thread the Identity callback runs on.
                setDownloadListener(
                    FileDownloadListener(
                        context = context,
                        onDownloadStart = onDownloadStart,
                        onDownloadRejected = onDownloadRejected
                    )
                )

                //authenticateの場合はIdentityで訪問者情報を付与したURLを読み込む。
                if (authenticate) Identity.appendVisitorInfoForURL(targetUrl) { url -> post { loadUrl(url) } }
                else loadUrl(targetUrl)
            }
        },
        modifier = modifier
    )
}
