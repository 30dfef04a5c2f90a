package webview.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Root composable for the Web View screen.
 *
 * Provides [RealWebViewModelProvider.instance] through [webview.state.LocalViewModelFactory]
 * to [content].
 */
@Composable
fun WebViewScreen(content: @Composable () -> Unit) {
    // Every composable inside content that reads LocalViewModelFactory gets the same provider
    // lambda, which resolves the view model lazily at composition time.
    CompositionLocalProvider(
        LocalViewModelFactory provides RealWebViewModelProvider.instance,
        content = content,
    )
}
