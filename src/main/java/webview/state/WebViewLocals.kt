package webview.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The factory has to be provided by the host; the default fails when used.
val localFactory = compositionLocalOf<@Composable () -> WebViewReducer> {
    { error("not LocalWebViewModelFactory provided") }
}
