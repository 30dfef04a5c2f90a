/*
 * Shows a web page on a Compose screen and sends every WebView callback to a reducer store as an
 * action. WebViewRoute gets the store and reads its state: loading status, progress, logout flag,
 * loading flag and dialog state. It passes these values to WebViewContent, which draws the header,
 * the web view and the overlays. One-shot effects from the store's event flow are then run against
 * the WebView or the host activity. These effects load URLs, stop loading, start downloads,
 * restart the app, finish the activity or show error dialogs. Downloads go through startDownload,
 * which copies the web view's cookies and basic auth headers into a DownloadManager request.
 */
package webauth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.HttpAuthHandler
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.state.PermissionDenied
import app.auth.state.ServiceError
import app.auth.state.applyIfNonNull
import app.navigation.LoadStatus
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.navigation.showToast
import app.theme2.AppColors
import app.ui.CommonTopAppBar
import app.ui.HttpAuthDialog
import app.ui.closeButton
import app.ui.getActivity
import app.ui.reloadButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.nonScrollableModifier
import app.ui2.BaseActivity
import app.ui2.NetworkErrorDialogSettings
import app.webview.model.DownloadContent
import app.webview.model.WebViewUrl
import ui.core.use
import webview.state.WebViewReducer
import webview.state.localFactory
import webview.state.WebViewAction.Close
import webview.state.WebViewAction.Dismiss
import webview.state.WebViewAction.LaunchBrowser
import webview.state.WebViewAction.LoadJavascript
import webview.state.WebViewAction.LoadWebContent
import webview.state.WebViewAction.Refresh
import webview.state.WebViewAction.ShowErrorDialog
import webview.state.WebViewAction.StartDownload
import webview.state.WebViewAction2.AuthAction.OnBasicAuthNeeded
import webview.state.WebViewAction2.AuthAction.OnSuccess
import webview.state.WebViewAction2.OnCreateNewWindow
import webview.state.WebViewAction2.OnDownloadContentDetected
import webview.state.WebViewAction2.OnReceivedError
import webview.state.WebViewAction2.OnPageFinished
import webview.state.WebViewAction2.OnPageStarted
import webview.state.WebViewAction2.OnProgressChange
import webview.state.WebViewAction2.OnShouldOverrideUrlLoading
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import logging.AppLog
import app.webview.findBasicAuthHeader
import app.webview.getCookie
import webview.WebViewContent
import webview.ErrorContent

/**
 * Stateless screen body that stacks a gradient header, an app bar with reload and close buttons,
 * the web view, an error overlay and a progress bar inside one Box. Every piece below the header
 * is pushed down by topPadding + bottomPadding, so with the defaults the page starts 44.dp + 46.dp
 * = 90.dp from the top. showCustomTitle changes the test tag and is also passed on as the
 * authenticate flag. The back handler at the end sends every system back press to
 * onBackButtonClick.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContent(
    webView: WebView,
    targetUrl: String,
    loadingStatus: LoadStatus,
    progress: Float,
    showCustomTitle: Boolean = false,
    topPadding: Dp = 44.dp,
    bottomPadding: Dp = 46.dp,
    onLoadPageStarted: (WebViewUrl) -> Unit,
    onShouldOverrideUrlLoading: (WebViewUrl) -> Unit,
    onProgressChange: (Int) -> Unit,
    onCreateNewWindow: (WebViewUrl) -> Unit,
    onLoadPageFinished: (String) -> Unit,
    onDownloadDetected: (DownloadContent) -> Unit,
    onDownloadRejected: (ServiceError) -> Unit,
    onAuthRequest: (String, String) -> Unit = { _, _ -> },
    onHttpAuth: (HttpAuthHandler, String, String) -> Unit = { _, _, _ -> },
    onError: (ServiceError) -> Unit = {},
    onReloadButtonClick: () -> Unit,
    onBackButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // height of the header area above the web content
    val additionalPaddings = topPadding + bottomPadding
    // The error overlay gets the same top offset as the web view, so it covers only the page area
    // and leaves the app bar usable.
    val errorModifier = Modifier.padding(top = additionalPaddings).fillMaxSize().nonScrollableModifier()

    // test tag of the web view
    val webViewPageTitle =
        if (showCustomTitle) {
            "custom_webview_$targetUrl?adobe_mc="
        } else {
            "custom_webview_$targetUrl"
        }

    // Box children draw in order, so the error overlay and progress bar declared later sit on top
    // of the web view; navigationBarsPadding keeps everything above the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // The gradient has the same height as the app bar drawn over it, so it shows through as
        // the header background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(additionalPaddings)
                .background(Brush.verticalGradient(listOf(AppColors.GradientStart, AppColors.GradientEnd))),
        )
        CommonTopAppBar(
            modifier = Modifier.height(additionalPaddings),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The second argument is false only while the status is LOADING.
                reloadButton(onReloadButtonClick, loadingStatus != LoadStatus.LOADING)
                closeButton(onCloseButtonClick)
            }
        }

        // The test tag embeds targetUrl, and its form depends on showCustomTitle, so tests can
        // find the view for a given URL and mode.
        WebViewContent(
            modifier = Modifier.testTag(webViewPageTitle).padding(top = additionalPaddings).fillMaxSize(),
            webView = webView,
            targetUrl = targetUrl,
            authenticate = showCustomTitle,
            onLoadPageStarted = onLoadPageStarted,
            onShouldOverrideUrlLoading = onShouldOverrideUrlLoading,
            onProgressChange = onProgressChange,
            onCreateNewWindow = onCreateNewWindow,
            onLoadPageFinished = onLoadPageFinished,
            onDownloadStart = onDownloadDetected,
            onDownloadRejected = onDownloadRejected,
            onBasicAuthSuccess = onAuthRequest,
            onBasicAuthNeeded = onHttpAuth,
            onReceiveError = onError,
        )

        // The overlay is shown only when the status is FAILURE; for every other status the web
        // view stays visible.
        ErrorContent(
            modifier = errorModifier,
            showContent = loadingStatus == LoadStatus.FAILURE,
        )

        // Outside LOADING the bar stays in the layout with alpha 0 rather than being removed, so
        // nothing below it shifts when loading starts or ends.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = additionalPaddings)
                .alpha(if (loadingStatus == LoadStatus.LOADING) 1f else 0f),
            color = MaterialTheme.colors.primary,
            backgroundColor = Color.Transparent,
        )
    }
    // Because enabled is always true, back never reaches the default handling while this screen is
    // composed; the decision rests entirely with the caller's lambda.
    BackHandler(enabled = true, onBack = onBackButtonClick)
}

/**
 * Links the store to WebViewContent: state drives what is drawn, callbacks become store actions,
 * and store effects are carried out here on the WebView or the activity.
 */
@Composable
fun WebViewRoute(
    targetUrl: String,
    showBack: Boolean = false,
    webView: WebView,
) {

    val store: WebViewReducer = localFactory.current()
    // state is read again on each recomposition, eventFlow carries one-shot effects, and sendEvent
    // is the only way actions reach the store.
    val (state, eventFlow, sendEvent) = use(store)

    // When no activity is found, every effect and callback that needs one is skipped without error
    // through the ?. calls.
    val activity: BaseActivity? = getActivity()

    // Effects are collected in a launched effect, so each one runs once per emission rather than
    // on every recomposition.
    eventFlow.collectInLaunchedEffect { eventEffect ->
        when (eventEffect) {
            is Dismiss -> activity?.finishActivityWithResultSlideOutBottomDefault()

            is LaunchBrowser -> activity?.let {
                it.openUrlInWebView(eventEffect.url)
            }

            is LoadJavascript -> webView.loadUrl(eventEffect.url)
            is LoadWebContent -> webView.loadUrl(
                eventEffect.url,
                eventEffect.additionalHeaders,
            )

            is Close -> webView.stopLoading()
            is StartDownload -> {
                // The realm from the effect is used later to look up the matching basic auth
                // header for the download request.
                activity?.startDownload(webView, eventEffect.content, eventEffect.realm)
            }

            is Refresh -> {
                activity?.let {
                    // A refresh request restarts the app from its start screen instead of reloading
                    // the page.
                    it.startActivity(it.navigation.restartAppIntent())
                }
            }

            is ShowErrorDialog -> {
                activity?.let {
                    // The error dialog cannot be dismissed, and all its actions are empty, so it
                    // offers no retry from here.
                    it.showErrorDialog(
                        eventEffect.appError,
                        eventEffect.sourceEvent,
                        dismissable = false,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = false,
                        ),
                    )
                }
            }
        }
    }

    val pageLoadingStatus: LoadStatus = state.pageLoadingStatus
    val currentLoadingProgress: Float = state.currentLoadingProgress

    // Keying on sendEvent keeps these lambdas stable across recompositions, so WebViewContent is not
    // handed new callbacks on every state change.
    val pageStarted: (WebViewUrl) -> Unit =
        remember(sendEvent) { { url: WebViewUrl -> sendEvent(OnPageStarted(url)) } }

    val shouldOverrideUrlLoading: (WebViewUrl) -> Unit =
        remember(sendEvent) { { url: WebViewUrl -> sendEvent(OnShouldOverrideUrlLoading(url)) } }

    val progressChange: (Int) -> Unit = remember(sendEvent) {
        { progress: Int ->
            sendEvent(OnProgressChange(progress))
        }
    }

    val createNewWindow: (WebViewUrl) -> Unit =
        remember(sendEvent) { { url: WebViewUrl -> sendEvent(OnCreateNewWindow(url)) } }

    val pageFinished: (String) -> Unit =
        remember(sendEvent) { { url: String -> sendEvent(OnPageFinished(url)) } }

    val downloadDetected: (DownloadContent) -> Unit =
        remember(sendEvent) { { data: DownloadContent -> sendEvent(OnDownloadContentDetected(data)) } }

    // Unlike the other callbacks, download rejections are handled here and not sent to the store:
    // PermissionDenied shows a storage-permission toast, and any other error opens the default
    // error dialog.
    val errorCallback: (ServiceError) -> Unit = { error ->
        if (error is PermissionDenied) {
            activity?.showToast(R.string.noPermissionWriteStorage)
        } else {
            activity?.let {
                it.showErrorDialog(error, settings = NetworkErrorDialogSettings.defaultSettings)
            }
        }
    }

    val authRequestCallback: (String, String) -> Unit = remember(sendEvent) {
        { host: String, realm: String ->
            sendEvent(OnSuccess(host, realm))
        }
    }

    // Packs the WebView's pending HttpAuthHandler into the action's onSignIn and onCancel objects,
    // so the handler travels with the action to whoever answers the prompt.
    val httpAuthCallback: (HttpAuthHandler, String, String) -> Unit = { handler, host, realm ->
        sendEvent(
            OnBasicAuthNeeded(
                host = host,
                realm = realm,
                onSignIn = AuthCredentialsReceiver(sendEvent, webView, handler),
                onCancel = AuthChallengeLambda(sendEvent, handler),
            ),
        )
    }

    // General page errors go to the store as OnReceivedError, unlike download rejections, which
    // errorCallback handles on the spot.
    val errorOccurred: (ServiceError) -> Unit =
        remember(sendEvent) { { error: ServiceError -> sendEvent(OnReceivedError(error)) } }

    WebViewContent(
        webView = webView,
        targetUrl = targetUrl,
        loadingStatus = pageLoadingStatus,
        progress = currentLoadingProgress,
        showCustomTitle = showBack,
        onLoadPageStarted = pageStarted,
        onShouldOverrideUrlLoading = shouldOverrideUrlLoading,
        onProgressChange = progressChange,
        onCreateNewWindow = createNewWindow,
        onLoadPageFinished = pageFinished,
        onDownloadDetected = downloadDetected,
        onDownloadRejected = errorCallback,
        onAuthRequest = authRequestCallback,
        onHttpAuth = httpAuthCallback,
        onError = errorOccurred,
        onReloadButtonClick = webView::reload,
        onBackButtonClick = {
            if (state.isLogout) {
                // After logout, back skips the web history and closes the screen with the
                // slide-out animation.
                activity?.finishActivityWithResultSlideOutBottomDefault()
            } else {
                // Back steps through the page history first; only when there is nothing to go back
                // to does the screen finish with RESULT_OK and no animation.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activity?.finishActivityWithResultNoAnim(Activity.RESULT_OK)
                }
            }
        },
        onCloseButtonClick = {
            if (state.isLogout) {
                // Close ignores the page history and finishes at once, using the same
                // logout-dependent exit as back.
                activity?.finishActivityWithResultSlideOutBottomDefault()
            } else {
                activity?.finishActivityWithResultNoAnim(Activity.RESULT_OK)
            }
        },
    )
    // Drawn after the content so the loading screen and the HTTP auth dialog cover the web view.
    LoadingScreen(state.showLoading)
    HttpAuthDialog(state = state.dialogState)
}

// Enqueues the file with DownloadManager, passing on the web view's cookies and basic auth headers
private fun Activity.startDownload(
    view: WebView,
    content: DownloadContent,
    realm: String?,
) {
    // The host, together with realm, selects the basic auth header to copy into the request.
    val host = content.url.host
    val url = content.url.toString()
    // The name is taken from the Content-Disposition header when present, otherwise from the URL
    // and MIME type; for example, a URL ending in /files/report.pdf gives report.pdf.
    val filename =
        URLUtil.guessFileName(
            url,
            content.contentDisposition,
            content.mimetype,
        )
    val request =
        with(DownloadManager.Request(Uri.parse(url))) {
            // The MIME type is worked out in order: first from the guessed filename's extension,
            // then the server's mimetype, then application/octet-stream. For example, report.pdf
            // resolves to application/pdf before the server value is consulted.
            setMimeType(
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(filename),
                    )
                    ?: content.mimetype
                    ?: "application/octet-stream",
            )
            // The notification stays visible while the download runs and after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            allowScanningByMediaScanner()
            // A Cookie header is added only when the web view has cookies for this URL. The
            // cookies are merged with the basic auth map, whose entries replace any header with
            // the same key, and a null auth lookup adds nothing.
            val cookieHeaders = view.getCookie(url)?.let {
                mapOf("Cookie" to it)
            }.orEmpty()
            (cookieHeaders + (view::findBasicAuthHeader.applyIfNonNull(host, realm) ?: mapOf()))
                .forEach {
                    addRequestHeader(it.key, it.value)
                }
            // The file is saved under the guessed name in the public Downloads directory, not in
            // app-private storage.
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        }

    (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).let { dm ->
        val enqueueId = dm.enqueue(request)
        // An id of 0 is treated as a failed enqueue: it is logged and the method returns without
        // showing the in-progress toast.
        if (enqueueId == 0L) {
            AppLog.tag("com.example.app.WebView")
            AppLog.e("download failed")
            return
        }

        AppLog.tag("com.example.app.WebView")
        // The status is queried straight after enqueue, so it usually logs Pending or Running.
        // Paused and Failed also log the numeric COLUMN_REASON, and an empty cursor logs "Wrong
        // downloadId".
        AppLog.info("Download status = ${with(dm) {
            query(
                DownloadManager.Query().apply {
                    setFilterById(enqueueId)
                },
            ).run {
                if (moveToFirst())
                    when (getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_PENDING -> "Pending"
                        DownloadManager.STATUS_PAUSED ->
                            "Paused: ${
                                getInt(
                                    getColumnIndex(DownloadManager.COLUMN_REASON),
                                )
                            }"
                        DownloadManager.STATUS_FAILED ->
                            "Failed: ${
                                getInt(
                                    getColumnIndex(DownloadManager.COLUMN_REASON),
                                )
                            }"
                        DownloadManager.STATUS_SUCCESSFUL -> "Successful"
                        DownloadManager.STATUS_RUNNING -> "Running"
                        else -> "Unknown"
                    }
                else "Wrong downloadId"
            }
        }}.")

        // The toast is shown only after a non-zero enqueue id, whatever status the query logged.
        showToast(R.string.downloadInProgress)
    }
}
