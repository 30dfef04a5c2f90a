package webview.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Root composable for the Web View screen.
 *
 * Provides [RealWebViewModelProvider.instance] through [webview.state.localFactory]
 * to [content].
 */
@Composable
fun WebViewScreen(content: @Composable () -> Unit) {
    // Every composable inside content that reads localFactory gets the same provider
    // lambda, which resolves the view model lazily at composition time.
    CompositionLocalProvider(
        localFactory provides RealWebViewModelProvider.instance,
        content = content,
    )
}
