package app.feedback

import androidx.compose.runtime.Composable

/**
 * The full-screen error layer, drawn only while [showContent] is true.
 */
@Composable
fun ErrorContent(showContent: Boolean) = webview.ErrorContent(showContent = showContent)
