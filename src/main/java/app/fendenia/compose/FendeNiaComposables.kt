package app.fendenia.compose

import androidx.compose.runtime.Composable

public object FendeNiaComposables {
    /**
     * Shows the preview object; the object is called directly, since a class can't stand in for
     * a composable function value.
     */
    public val previewContent: @Composable () -> Unit
        get() = { PreviewContentLambda() }
}
