package app.fendenia.compose

import androidx.compose.runtime.Composable

public object FendeNiaComposables {
    /**
     * Returns the same preview object instance on every read.
     */
    public val previewContent: @Composable () -> Unit
        get() = PreviewContentLambda
}
