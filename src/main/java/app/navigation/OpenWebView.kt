/*
 * Starts the web view screen from a NetworkErrorActivity, carrying url, title and the toolbar flag
 * as string-keyed extras, and runs navigation routes against the current activity.
 */
package app.navigation

import app.ui2.NetworkErrorActivity

/**
 * How a web page opened from a screen behaves: the callbacks of its page load and dismissal and
 * whether its toolbar shows.
 */
data class WebViewConfig(
    val onDismiss: () -> Unit,
    val onPageStarted: () -> Unit,
    val onPageFinished: () -> Unit,
    val isToolbarVisible: Boolean,
)

/** Opens [url] in the app's web view, sliding in from the bottom. */
fun NetworkErrorActivity.openWebView(url: String, title: String, config: WebViewConfig) {
    startActivitySlideInBottom(
        navigation.webViewIntent()
            .putExtra("TARGET_URL", url)
            .putExtra("TITLE", title)
            .putExtra("IS_TOOLBAR_VISIBLE", config.isToolbarVisible),
    )
}

/** Runs a screen's [route]: the move it makes from this activity. */
fun NetworkErrorActivity.navigateTo(route: (NetworkErrorActivity?) -> Unit) {
    // The route receives this activity, never null from this call, though its type allows null.
    route(this)
}
