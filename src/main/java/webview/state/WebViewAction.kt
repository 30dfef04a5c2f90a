package webview.state

import app.auth.state.ServiceError
import app.webview.model.DownloadContent

/**
 * UI-layer actions triggered by state processing (navigation, dialogs, etc.).
 * Actions signal what the UI should do next.
 */
sealed class WebViewAction {
    /**
     * Headers default to empty, so a plain URL load sends no extra headers.
     */
    data class LoadWebContent(val url: String, val additionalHeaders: Map<String, String> = emptyMap()) : WebViewAction()
    data class StartDownload(val content: DownloadContent, val realm: String?) : WebViewAction()
    data class LoadJavascript(val url: String) : WebViewAction()
    /**
     * The triggering event is kept so the dialog can relate its error to the action that caused
     * it.
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: WebViewAction2) : WebViewAction()
    data class LaunchBrowser(val url: String) : WebViewAction()
    /**
     * These are singletons, so equality and identity coincide and they carry no data.
     */
    object Refresh : WebViewAction()
    object Close : WebViewAction()
    object Dismiss : WebViewAction()
}
